/*
 * Applies an enterprise goods load on the UI thread. It hides the progress view and shows the
 * error view. It toasts a generic failure when no result came back, or the server message when the
 * code equals FAIL. It then always hands the parsed items, possibly null, to
 * EnterpriseActivity.showItems.
 */
package trousers.zhangzhuan.activity;

import android.view.View;
import android.widget.Toast;

import java.util.HashMap;
import java.util.List;

import trousers.zhangzhuan.R;
import trousers.zhangzhuan.model.ApiResult;
import trousers.zhangzhuan.api.ResultCode;

final class EnterpriseLoadResultRunnable implements Runnable {
	final EnterpriseLoadThread owner;
	private final ApiResult result;
	private final List<HashMap<String, String>> items;

	EnterpriseLoadResultRunnable(EnterpriseLoadThread owner, ApiResult result, List<HashMap<String, String>> items) {
		this.owner = owner;
		this.result = result;
		this.items = items;
	}

	@Override
	public final void run() {
		owner.activity.findViewById(R.id.itemProgress).setVisibility(View.GONE);
		owner.activity.findViewById(R.id.itemError).setVisibility(View.VISIBLE);
		// items is null whenever result is null, since EnterpriseLoadThread parses only a non-null
		// result.
		if (result == null) {
			// 请求结果失败
			Toast.makeText(owner.activity, owner.activity.getString(R.string.api_fail), Toast.LENGTH_SHORT).show();
		} else if (result.getCode() == ResultCode.FAIL.ordinal()) {
			Toast.makeText(owner.activity, result.getMessage(), Toast.LENGTH_SHORT).show();
		}
		// 无论成功与否都执行展示
		EnterpriseActivity.showItems(owner.activity, items);
	}
	
}

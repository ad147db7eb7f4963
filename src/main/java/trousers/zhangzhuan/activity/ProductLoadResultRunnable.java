/*
 * Finishes a product load on the UI thread. It hides the progress view, shows the list and resets
 * the state tied to the kind of load that ended. It then either shows the products or toasts the
 * failure.
 */
package trousers.zhangzhuan.activity;

import android.view.View;
import android.widget.Toast;

import java.util.HashMap;
import java.util.List;

import trousers.zhangzhuan.R;
import trousers.zhangzhuan.model.ApiResult;
import trousers.zhangzhuan.api.ResultCode;

final class ProductLoadResultRunnable implements Runnable {
	final ProductListLoadThread owner;
	private final int type;
	private final ApiResult result;
	private final List<HashMap<String, String>> items;
	ProductLoadResultRunnable(ProductListLoadThread owner, int type, ApiResult result, List<HashMap<String, String>> items) {
		this.owner = owner;
		this.type = type;
		this.result = result;
		this.items = items;
	}

	@Override
	public final void run() {
		owner.activity.findViewById(R.id.itemProgress).setVisibility(View.GONE);
		owner.activity.listView.setVisibility(View.VISIBLE);
		// 58 and 59 clear activity.loading, which ProductPagingListener checks before a refresh;
		// 60 leaves the flag alone and only resets the list footer.
		if (type == 58) {
			// 首次加载
			owner.activity.loading = false;
		} else if (type == 59) {
			// 刷新完成
			owner.activity.loading = false;
			owner.activity.listView.finishRefresh();
		} else if (type == 60) {
			// 加载更多完成
			owner.activity.listView.resetFooter();
		}
		if (result == null) {
			Toast.makeText(owner.activity, owner.activity.getString(R.string.api_fail), Toast.LENGTH_SHORT).show();
		} else if (result.getCode() == ResultCode.SUCCESS.ordinal()) {
			EnterpriseProductActivity.showProducts(owner.activity, items);
		} else {
			Toast.makeText(owner.activity, result.getMessage(), Toast.LENGTH_SHORT).show();
		}
	}
	
}

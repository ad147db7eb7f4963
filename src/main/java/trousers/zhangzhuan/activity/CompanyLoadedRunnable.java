package trousers.zhangzhuan.activity;

import trousers.zhangzhuan.R;

import android.view.View;
import android.widget.Toast;

import trousers.zhangzhuan.model.ApiResult;
import trousers.zhangzhuan.api.ResultCode;

import java.util.List;

final class CompanyLoadedRunnable implements Runnable {
	final LoadCompanyThread thread;
	private final ApiResult result;
	private final List list;

	CompanyLoadedRunnable(LoadCompanyThread thread, ApiResult result,
			List list) {
		this.thread = thread;
		this.result = result;
		this.list = list;
	}

	public final void run() {
		// The loading view is hidden whatever the outcome of the request.
		thread.activity.findViewById(R.id.loading_layout).setVisibility(View.GONE);
		thread.activity.gridView.setVisibility(View.VISIBLE);
		if (result == null) {
			Toast.makeText(
							thread.activity,
							thread.activity
									.getString(R.string.message_network_unreachable),
							Toast.LENGTH_SHORT).show();
		} else if (result.getCode() == ResultCode.FAIL.ordinal()) {
			Toast.makeText(thread.activity, result.getMessage(),
					Toast.LENGTH_SHORT).show();
		}
		// Runs after either error message as well, so a failed load still passes the null list on.
		VoteCompanyActivity.updateList(thread.activity, list);
	}
}

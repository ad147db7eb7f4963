/*
 * Handles a recruitment publish outcome on the UI thread. It closes the loading dialog if shown.
 * It toasts a generic failure when there is no result, or the server message for a non-success
 * code. On success it opens WebActivity with the returned payment content as the "content" extra,
 * using request code 1. A success with a null alipayApiUrl changes nothing else.
 */
package trousers.zhangzhuan.activity;

import android.content.Intent;
import android.widget.Toast;

import trousers.zhangzhuan.R;
import trousers.zhangzhuan.model.ApiResult;
import trousers.zhangzhuan.api.ResultCode;

final class RecruitPublishResultRunnable implements Runnable {
	final RecruitPublishThread owner;
	private final ApiResult result;
	private final String alipayApiUrl;
	RecruitPublishResultRunnable(RecruitPublishThread owner, ApiResult result, String alipayApiUrl) {
		this.owner = owner;
		this.result = result;
		this.alipayApiUrl = alipayApiUrl;
	}

	@Override
	public final void run() {
		if (owner.activity.loadingDialog.isShowing()) {
			owner.activity.loadingDialog.dismiss();
		}
		if (result == null) {
			Toast.makeText(owner.activity, owner.activity.getString(R.string.api_fail), Toast.LENGTH_SHORT).show();
		} else if (result.getCode() == ResultCode.SUCCESS.ordinal()) {
			if (alipayApiUrl != null) {
				Intent intent = new Intent(owner.activity, WebActivity.class);
				intent.putExtra("content", alipayApiUrl);
				owner.activity.startActivityForResult(intent, 1);
			}
		} else {
			Toast.makeText(owner.activity, result.getMessage(), Toast.LENGTH_SHORT).show();
		}
	}
	
}

package trousers.zhangzhuan.activity;

import trousers.zhangzhuan.R;

import android.content.Intent;
import android.widget.Toast;

import trousers.zhangzhuan.model.ApiResult;
import trousers.zhangzhuan.api.ResultCode;

final class ShowResultRunnable implements Runnable {
	private final ApiResult result;
	private final String message;

	ShowResultRunnable(BuyInfoPayThread thread, ApiResult result,
			String message) {
		owner = thread;
		this.result = result;
		this.message = message;
	}

	/**
	 * The progress dialog is dismissed before the outcome is handled.
	 */
	public final void run() {
		if (owner.activity.progressDialog.isShowing()) {
			owner.activity.progressDialog.dismiss();
		}
		if (result == null) {
			Toast.makeText(
					owner.activity,
					owner.activity
							.getString(R.string.message_network_unreachable),
					Toast.LENGTH_SHORT).show();
		} else if (result.getCode() == ResultCode.SUCCESS.ordinal()) {
			// The web screen opens only when the call succeeded and a message was returned; the
			// result comes back with request code 1.
			if (message != null) {
				Intent intent = new Intent(owner.activity, WebActivity.class);
				intent.putExtra("content", message);
				owner.activity.startActivityForResult(intent, 1);
			}
		} else {
			Toast.makeText(owner.activity, result.getMessage(),
					Toast.LENGTH_SHORT).show();
		}
	}

	private final BuyInfoPayThread owner;
}

package trousers.zhangzhuan.activity;

import trousers.zhangzhuan.R;

import android.widget.Toast;

import trousers.zhangzhuan.model.ApiResult;
import trousers.zhangzhuan.api.ResultCode;

final class SendCodeResultRunnable implements Runnable {
	final SendCodeThread thread;
	private final ApiResult result;
	private final int code;

	SendCodeResultRunnable(SendCodeThread thread, ApiResult result, int code) {
		this.thread = thread;
		this.result = result;
		this.code = code;
	}

	public final void run() {
		// Assumes the progress dialog has been built, since showDialog always runs before this
		// thread starts.
		if (thread.adapter.dialog.isShowing()) {
			thread.adapter.dialog.dismiss();
		}
		if (result == null) {
			Toast.makeText(
							thread.adapter.activity,
							thread.adapter.activity
									.getString(R.string.message_network_unreachable),
							Toast.LENGTH_SHORT).show();
		} else if (result.getCode() == ResultCode.SUCCESS.ordinal()) {
			// Status 0 only shows the message, 1 opens the code dialog, and 2 sends the vote at
			// once with no code. Any other status does nothing.
			switch (code) {
			case 0:
				Toast.makeText(thread.adapter.activity, result.getMessage(),
						Toast.LENGTH_SHORT).show();
				break;
			case 1:
				thread.adapter.showCodeDialog();
				Toast.makeText(thread.adapter.activity, result.getMessage(),
						Toast.LENGTH_SHORT).show();
				break;
			case 2:
				CompanyVoteAdapter.sendVote(thread.adapter, "");
				break;
			}
		} else {
			Toast.makeText(thread.adapter.activity, result.getMessage(),
					Toast.LENGTH_SHORT).show();
		}
	}
}

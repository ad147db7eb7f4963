package trousers.zhangzhuan.activity;

import trousers.zhangzhuan.R;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import trousers.zhangzhuan.model.ApiResult;
import trousers.zhangzhuan.api.ResultCode;

final class SubmitVoteResultRunnable implements Runnable {
	final SubmitVoteThread thread;
	private final ApiResult result;
	private final String tag;
	private final int code;
	SubmitVoteResultRunnable(SubmitVoteThread thread, ApiResult result,
			String tag, int code) {
		this.thread = thread;
		this.result = result;
		this.tag = tag;
		this.code = code;
	}

	public final void run() {
		if (thread.adapter.dialog.isShowing()) {
			thread.adapter.dialog.dismiss();
		}
		if (result == null) {
			Toast.makeText(
							thread.adapter.activity,
							thread.adapter.activity
									.getString(R.string.message_network_unreachable),
							Toast.LENGTH_SHORT).show();
		} else {
			if (result.getCode() == ResultCode.SUCCESS.ordinal()) {
				// Any success disables the button and records the company, whatever the status.
				thread.adapter.clickedView.setClickable(false);
				thread.adapter.votedCompanies.add(tag);
				switch (code) {
				case 1:
					thread.adapter.showCodeDialog();
					break;
				// Status 3 saves the entered phone number in preferences and reloads the company
				// list.
				case 3:
					SharedPreferences.Editor editor = thread.adapter.activity
							.getSharedPreferences(
									thread.adapter.activity
											.getString(R.string.app_prefs),
									Context.MODE_PRIVATE).edit();
					editor.putString("vote_phone",
							thread.adapter.phone);
					editor.commit();
					thread.adapter.activity.loadCompanies();
					break;
				}
			}
			// The server message is shown for both success and failure.
			Toast.makeText(thread.adapter.activity, result.getMessage(),
					Toast.LENGTH_SHORT).show();
		}
	}
}

package trousers.zhangzhuan.activity;

import trousers.zhangzhuan.R;

import android.content.DialogInterface;

final class DismissListener implements DialogInterface.OnDismissListener {
	final WebActivity activity;

	DismissListener(WebActivity activity) {
		this.activity = activity;
	}

	/**
	 * Clears the stored expected value and the text, so the next time the dialog opens it starts
	 * empty.
	 */
	public final void onDismiss(DialogInterface dialog) {
		activity.passwordInput.setTag(null);
		activity.passwordInput.setTag(R.string.web_password, null);
		activity.passwordInput.setText("");
	}
}

/*
 * Clears the login activity's verification code input whenever the dialog it listens to is
 * dismissed, however the dismissal happens.
 */
package trousers.zhangzhuan.activity;

import android.content.DialogInterface;

final class LoginDismissListener implements DialogInterface.OnDismissListener {

	final LoginActivity activity;

	LoginDismissListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onDismiss(DialogInterface dialog) {
		activity.verifyCodeInput.setText("");
	}
}

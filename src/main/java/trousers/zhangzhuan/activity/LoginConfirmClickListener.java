/*
 * Handles the captcha dialog's buttons. OK retries LoginActivity.login with the typed username and
 * password plus the trimmed code, and refuses an empty code with a toast. Cancel only dismisses
 * the dialog, and other view ids are ignored.
 */
package trousers.zhangzhuan.activity;

import android.view.View;
import android.widget.Toast;

import trousers.zhangzhuan.R;

final class LoginConfirmClickListener implements View.OnClickListener {
	final LoginActivity activity;
	LoginConfirmClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		case R.id.verifyDialogOK:
			String vCode = activity.verifyCodeInput.getText().toString().trim();
			if (vCode.length() == 0) {
				Toast.makeText(activity, activity.getString(R.string.empty_string), Toast.LENGTH_SHORT).show();
			} else {
				// 带验证码重新登录
				final String username = activity.usernameInput.getText().toString();
				// Username and password are passed untrimmed, unlike the code.
				final String password = activity.passwordInput.getText().toString();
				activity.login(username, password, vCode);
			}
			break;
		case R.id.verifyDialogCancel:
			activity.codeDialog.dismiss();
			break;
		default:
			break;
		}
	}
}

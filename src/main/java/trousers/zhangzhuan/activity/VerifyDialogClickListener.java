/*
 * Checks the password typed into WebActivity2's dialog against the expected one held in the
 * input's R.string.web_password tag. Empty input gets a toast. A match marks the input selected,
 * calls WebActivity2.onPasswordConfirmed and closes the dialog. A mismatch shows a toast and keeps
 * the dialog open. With no expected password, any non-empty input just closes it.
 */
package trousers.zhangzhuan.activity;

import android.view.View;
import android.widget.Toast;

import trousers.zhangzhuan.R;

final class VerifyDialogClickListener implements View.OnClickListener {
	final WebActivity2 activity;
	VerifyDialogClickListener(WebActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		case R.id.verify_submit:
			final String inputText = activity.passwordInput.getText().toString().trim();
			if (inputText.length() == 0) {
				Toast.makeText(activity, activity.getString(R.string.empty_string), Toast.LENGTH_SHORT).show();
			} else {
				// 输入框的标记中保存着待验证的密码
				final String verifyPassword = (String) activity.passwordInput.getTag(R.string.web_password);
				if (verifyPassword == null) {
					// 没有待验证的密码，直接关闭
					activity.passwordDialog.dismiss();
				} else if (inputText.equals(verifyPassword)) {
					// 密码正确，设置标记为可放行
					activity.passwordInput.setSelected(true);
					WebActivity2.onPasswordConfirmed(activity);
					activity.passwordDialog.dismiss();
				} else {
					Toast.makeText(activity, activity.getString(R.string.password_wrong), Toast.LENGTH_SHORT).show();
				}
			}
			break;
		case R.id.verify_cancel:
			activity.passwordDialog.dismiss();
			break;
		}
	}
	
}

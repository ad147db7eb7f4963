/*
 * Resets the password input each time its dialog closes. The next showing starts empty, with no
 * expected password left in the tag that VerifyDialogClickListener compares against.
 */
package trousers.zhangzhuan.activity;

import android.content.DialogInterface;

import trousers.zhangzhuan.R;

final class DialogDismissListener implements DialogInterface.OnDismissListener {
	final WebActivity2 activity;
	DialogDismissListener(WebActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public final void onDismiss(DialogInterface dialog) {
		// 清除密码输入框的标记与内容
		activity.passwordInput.setTag(null);
		activity.passwordInput.setTag(R.string.web_password, null);
		activity.passwordInput.setText("");
	}
	
}

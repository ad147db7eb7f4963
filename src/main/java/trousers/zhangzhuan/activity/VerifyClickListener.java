package trousers.zhangzhuan.activity;

import trousers.zhangzhuan.R;

import android.view.View;
import android.widget.Toast;

final class VerifyClickListener implements View.OnClickListener {
	final WebActivity activity;

	VerifyClickListener(WebActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		// An empty input shows a hint; when no expected value is set in the tag the dialog just
		// closes; otherwise the input must match that value.
		switch (view.getId()) {
		case R.id.verify_cancel:
			activity.passwordDialog.dismiss();
			break;
		case R.id.verify_submit:
			String input = activity.passwordInput.getText()
					.toString().trim();
			if (input.length() == 0) {
				Toast.makeText(activity,
						activity.getString(R.string.password_toast),
						Toast.LENGTH_SHORT).show();
			} else if (activity.passwordInput.getTag(R.string.web_password) == null) {
				activity.passwordDialog.dismiss();
			} else if (input.equals((String) activity.passwordInput
					.getTag(R.string.web_password))) {
				// Marks the input as verified before the follow-up step runs.
				activity.passwordInput.setSelected(true);
				WebActivity.onPasswordConfirmed(activity);
				activity.passwordDialog.dismiss();
			} else {
				Toast.makeText(activity,
						activity.getString(R.string.password_error),
						Toast.LENGTH_SHORT).show();
			}
			break;
		}
	}
}

package trousers.zhangzhuan.activity;

import android.view.View;
import android.widget.Toast;

final class SubmitClickListener implements View.OnClickListener {
	final CompanyVoteAdapter adapter;

	SubmitClickListener(CompanyVoteAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View view) {
		// While the resend button is visible the input holds the code; before that it holds the
		// phone number.
		String phone = adapter.codeInput.getText().toString().trim();
		if (phone.length() == 0) {
			Toast.makeText(adapter.activity,
					adapter.codeInput.getHint().toString(), Toast.LENGTH_SHORT)
					.show();
		} else if (adapter.sendCodeButton.getVisibility() == View.VISIBLE) {
			// the code has been requested: the input is the verification code
			CompanyVoteAdapter.sendVote(adapter, phone);
		} else {
			adapter.phone = phone;
			CompanyVoteAdapter.requestCode(adapter, phone);
		}
	}
}

package trousers.zhangzhuan.activity;

import android.view.View;

final class ResendClickListener implements View.OnClickListener {
	final CompanyVoteAdapter adapter;

	ResendClickListener(CompanyVoteAdapter adapter) {
		this.adapter = adapter;
	}

	public final void onClick(View v) {
		// Requests a new code for the phone number that was stored earlier.
		CompanyVoteAdapter.requestCode(adapter, adapter.phone);
	}
}

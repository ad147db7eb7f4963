package trousers.zhangzhuan.activity;

import android.view.View;
import android.widget.TextView;

final class VoteButtonClickListener implements View.OnClickListener {
	final CompanyVoteAdapter adapter;

	VoteButtonClickListener(CompanyVoteAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View view) {
		// The clicked button is remembered, because the submit thread reads the company id from
		// its tag and disables it on success.
		adapter.clickedView = (TextView) view;
		CompanyVoteAdapter.startVote(adapter);
	}
}

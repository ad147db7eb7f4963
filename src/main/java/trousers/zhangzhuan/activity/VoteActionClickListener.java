package trousers.zhangzhuan.activity;

import android.content.Intent;
import android.view.View;

import trousers.zhangzhuan.api.JsonParser;

final class VoteActionClickListener implements View.OnClickListener {
	final VoteAdapter adapter;

	VoteActionClickListener(VoteAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View view) {
		// The view's tag must hold the vote id as a String.
		String voteId = (String) view.getTag();
		Intent intent = new Intent(adapter.activity, VoteCompanyActivity.class);
		intent.putExtra(JsonParser.voteIdKey, voteId);
		adapter.activity.startActivity(intent);
	}
}

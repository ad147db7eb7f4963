package trousers.zhangzhuan.activity;

import android.content.Intent;
import android.view.View;

import trousers.zhangzhuan.api.JsonParser;

final class VoteItemClickListener2 implements View.OnClickListener {
	final VoteAdapter adapter;

	VoteItemClickListener2(VoteAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View view) {
		String voteId = (String) view.getTag();
		Intent intent = new Intent(adapter.activity, VoteCompanyActivity.class);
		intent.putExtra(JsonParser.voteIdKey, voteId);
		adapter.activity.startActivity(intent);
	}
}

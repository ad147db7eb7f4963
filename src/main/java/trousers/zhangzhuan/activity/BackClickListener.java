package trousers.zhangzhuan.activity;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
	final VoteCompanyActivity activity;

	BackClickListener(VoteCompanyActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.finish();
	}
}

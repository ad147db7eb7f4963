package trousers.zhangzhuan.activity;

import java.util.TimerTask;

final class CountdownTask extends TimerTask {
	final CompanyVoteAdapter adapter;

	CountdownTask(CompanyVoteAdapter adapter) {
		this.adapter = adapter;
	}

	public final void run() {
		// Ticks every second from a timer thread, so it hands each tick to the UI thread.
		adapter.activity.runOnUiThread(new CountdownTickRunnable(this));
	}
}

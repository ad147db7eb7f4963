/*
 * On the UI thread, starts MainActivity and finishes the welcome activity, so it is not left on
 * the back stack.
 */
package trousers.zhangzhuan.activity;

import android.content.Intent;

final class SplashFinishRunnable implements Runnable {
	final SplashThread thread;
	SplashFinishRunnable(SplashThread thread) {
		this.thread = thread;
	}

	@Override
	public final void run() {
		Intent intent = new Intent(thread.activity, MainActivity.class);
		thread.activity.startActivity(intent);
		thread.activity.finish();
	}
}

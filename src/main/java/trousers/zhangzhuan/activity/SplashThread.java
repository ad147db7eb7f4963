/*
 * Waits about two seconds off the UI thread, then posts SplashFinishRunnable; an interrupt only
 * cuts the wait short.
 */
package trousers.zhangzhuan.activity;

final class SplashThread extends Thread {
	final WelcomeActivity activity;
	SplashThread(WelcomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		try {
			sleep(2000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		
		activity.runOnUiThread(new SplashFinishRunnable(this));
	}
}

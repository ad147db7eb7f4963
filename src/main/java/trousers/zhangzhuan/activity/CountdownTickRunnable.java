package trousers.zhangzhuan.activity;

final class CountdownTickRunnable implements Runnable {
	CountdownTickRunnable(CountdownTask task) {
		this.task = task;
	}

	public final void run() {
		// Counts down from 60 and shows the seconds left; at zero it stops the task, resets to 60
		// and enables resend.
		if (task.adapter.countdown > 0) {
			task.adapter.countdown--;
			task.adapter.sendCodeButton.setText(task.adapter.countdown + "秒后重新获取");
		} else {
			task.cancel();
			task.adapter.timer = null;
			task.adapter.countdown = 60;
			task.adapter.sendCodeButton.setText("点击重新获取");
			task.adapter.sendCodeButton.setClickable(true);
		}
	}

	final CountdownTask task;
}

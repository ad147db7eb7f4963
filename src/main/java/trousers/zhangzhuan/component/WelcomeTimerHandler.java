/*
 * Drives the welcome image's frame animation with delayed messages. Each tick copies the current
 * frame into startFrame, steps the counter and redraws the view. At frame 28 it schedules one
 * later tick and steps past 28.
 */
package trousers.zhangzhuan.component;

import android.os.Handler;
import android.os.Message;

final class WelcomeTimerHandler extends Handler {
	WelcomeImageVIew imageView;

	WelcomeTimerHandler() {
	}

	public final void scheduleTick(long delayMillis) {
		// Removing any pending tick keeps at most one queued, so a new call restarts the delay.
		removeMessages(0);
		sendMessageDelayed(obtainMessage(0), delayMillis);
	}

	// Advances the welcome animation up to frame 28, then waits one second before the final step.
	public final void handleMessage(Message msg) {
		if (this.imageView.currentFrame < 28) {
			this.imageView.startFrame = this.imageView.currentFrame;
			this.imageView.currentFrame = this.imageView.currentFrame + 1;
			this.imageView.invalidate();
			this.imageView.beginFrames();
		} else if (this.imageView.currentFrame == 28) {
			this.imageView.animator.scheduleTick(1000);
			this.imageView.currentFrame = this.imageView.currentFrame + 1;
		} else if (this.imageView.frameSource != null) {
			WelcomeCallback frameSource = this.imageView.frameSource;
		}
	}
}

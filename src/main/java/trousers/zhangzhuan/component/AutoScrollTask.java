/*
 * Timer task that HeaderScrollPager runs once a second. It counts ticks, and on every third tick
 * it posts an AutoSlideRunnable to the UI thread, so owner.context must be an Activity.
 */
package trousers.zhangzhuan.component;

import android.app.Activity;

import java.util.TimerTask;

final class AutoScrollTask extends TimerTask {
    final HeaderScrollPager owner;
    int elapsedSeconds = 0;

    AutoScrollTask(HeaderScrollPager scroller) {
        super();
        owner = scroller;
    }

    public final void reset() {
        elapsedSeconds = 0;
    }

    public final void run() {
        // While the pager is paused, this sleeps in one-second steps on the timer thread, so no
        // ticks are counted until the pager is idle again.
        while (owner.paused)
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        elapsedSeconds++;
        if (elapsedSeconds == 3) {
            elapsedSeconds = 0;
            ((Activity) owner.context)
                    .runOnUiThread(new AutoSlideRunnable(this));
        }
    }
}

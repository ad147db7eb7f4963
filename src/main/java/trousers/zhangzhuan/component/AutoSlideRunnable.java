/*
 * Each run moves the pager, reached through the host's owner, forward by one page.
 */
package trousers.zhangzhuan.component;

final class AutoSlideRunnable implements Runnable {
	final AutoScrollTask host;

	AutoSlideRunnable(AutoScrollTask host) {
		this.host = host;
	}

	public final void run() {
		this.host.owner.pagerView.setCurrentItem(1 + this.host.owner.pagerView
				.getCurrentItem());
	}
}

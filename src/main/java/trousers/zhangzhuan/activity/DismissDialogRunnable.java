/*
 * On the UI thread, closes the owning pay thread's progress dialog, but only if it is still
 * showing.
 */
package trousers.zhangzhuan.activity;

final class DismissDialogRunnable implements Runnable {
	final BuyInfoPayThread owner;
	DismissDialogRunnable(BuyInfoPayThread owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		if (owner.activity.progressDialog.isShowing()) {
			owner.activity.progressDialog.dismiss();
		}
	}
	
}

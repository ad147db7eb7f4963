/*
 * Callback pair: one hook for when a page starts, one for when it ends.
 */
package trousers.zhangzhuan.component;

public interface PageChangeCallback {
	 void onPageStart();

	 void onPageEnd();
}

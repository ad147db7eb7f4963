/*
 * Callback with a single hook, run when scrolling ends.
 */
package trousers.zhangzhuan.component;

public interface ScrollCallback {
	 void onScrollEnd();
}

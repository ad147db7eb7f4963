/*
 * scrollTo does not move this layout itself; it starts a Scroller animation. computeScroll, which
 * runs during each draw, then moves the first child to the scroller's current position until the
 * scroller finishes.
 */
package trousers.zhangzhuan.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Scroller;

/**
 * Row whose content view, its first child, scrolls smoothly through a Scroller.
 */
public class ScrollItem extends LinearLayout {

	private Scroller scroller = new Scroller(getContext());

	private View contentView;

	public ScrollItem(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Only the inflation constructor exists, so the view must come from XML with at least one
		// child.
		contentView = getChildAt(0);
	}

	@Override
	public void computeScroll() {
		if (!scroller.isFinished()) { // 当前divide没结束调用
			if (scroller.computeScrollOffset()) { // 如果返回的是true表示divider还没有移动完
				// 获取移动到的x,y坐标
				int oldX = contentView.getScrollX(); // 得到当前item的x,y坐标
				int oldY = contentView.getScrollY();
				int x = scroller.getCurrX();
				int y = scroller.getCurrY();
				if (oldX != x || oldY != y) {
					// 移动item的x,y坐标
					contentView.scrollTo(x, y);
				}
				// Invalidating requests another draw, which calls computeScroll again for the next
				// step.
				invalidate(); // 更新item视图
			}
		}
	}

	/**
	 * 处理divided滑动的处理
	 */
	@Override
	public void scrollTo(int x, int y) {
		int oldX = contentView.getScrollX();
		int oldY = contentView.getScrollY();
		scroller.startScroll(oldX, oldY, x, contentView.getScrollY(), y); // 通过这个计算最好的路线
		invalidate();
	}
}

/*
 * ViewPager that takes every touch itself, keeps its parent from intercepting drags, and reports
 * taps to the owner's pageTapListener.
 */
package trousers.zhangzhuan.component;

import android.content.Context;
import android.graphics.PointF;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;

final class HeaderViewPager extends ViewPager {
    final HeaderScrollPager owner;
    PointF downPoint = new PointF();
    PointF upPoint = new PointF();

    public HeaderViewPager(HeaderScrollPager base, Context ctx) {
        super(ctx);
        owner = base;
    }

    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        // Intercepting every event means child page views never receive touches, so taps are
        // detected here instead.
        return true;
    }

    public final boolean onTouchEvent(MotionEvent event) {
        upPoint.x = event.getX();
        upPoint.y = event.getY();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downPoint.x = event.getX();
            downPoint.y = event.getY();
            // Stops an enclosing scrolling parent from taking over the horizontal drag.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        // A tap is an ACTION_UP at exactly the ACTION_DOWN coordinates; any movement makes the
        // gesture a swipe, which ViewPager handles.
        if (event.getAction() == MotionEvent.ACTION_UP
                && downPoint.x == upPoint.x && downPoint.y == upPoint.y) {
            if (owner.pageTapListener == null) {
                return true;
            }
            owner.pageTapListener.onScrollEnd();
            return true;
        }
        return super.onTouchEvent(event);
    }
}

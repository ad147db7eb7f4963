/*
 * Handles every touch on the zoom image view. The event goes through the scale and gesture
 * detectors first, and then this listener drags by hand: a move posts the finger delta to the
 * shared matrix, limited by the overflow offset and the bounds clamp. A release within 3px of the
 * press counts as a click. Every event ends by applying the matrix and redrawing.
 */
package trousers.zhangzhuan.component;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

final class ZoomTouchListener implements View.OnTouchListener {
	final ZoomImageView zoomView;

	ZoomTouchListener(ZoomImageView zoomImageView) {
		this.zoomView = zoomImageView;
	}

	public final boolean onTouch(View v, MotionEvent event) {
		// Detectors run first, so a pinch that begins on this event has already set mode 2 and the
		// move case skips dragging.
		this.zoomView.scaleDetector.onTouchEvent(event);
		this.zoomView.gestureDetector.onTouchEvent(event);
		PointF point = new PointF(event.getX(), event.getY());
		switch (event.getAction()) {
		// Mode 1 means drag and mode 0 means none.
		case MotionEvent.ACTION_DOWN:
			this.zoomView.lastPoint.set(point);
			this.zoomView.startPoint.set(this.zoomView.lastPoint);
			this.zoomView.mode = 1;
			break;
		case MotionEvent.ACTION_UP:
			this.zoomView.mode = 0;
			int x = (int) Math.abs(point.x - this.zoomView.startPoint.x);
			int y = (int) Math.abs(point.y - this.zoomView.startPoint.y);
			// For example, a press at (100,200) and a release at (102,201) give offsets 2 and 1,
			// both under 3, so it clicks.
			if (x < 3 && y < 3) {
				this.zoomView.performClick();
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (this.zoomView.mode == 1) {
				float subX = point.x - this.zoomView.lastPoint.x;
				float subY = point.y - this.zoomView.lastPoint.y;
				this.zoomView.matrix.postTranslate(ZoomImageView
						.getOverflowOffset(subX, this.zoomView.viewWidth,
								this.zoomView.contentWidth
										* this.zoomView.currentScale),
						ZoomImageView.getOverflowOffset(subY,
								this.zoomView.viewHeight,
								this.zoomView.contentHeight
										* this.zoomView.currentScale));
				this.zoomView.clampToBounds();
				this.zoomView.lastPoint.set(point.x, point.y);
				// When canScroll accepts this horizontal delta, the parent is barred from
				// intercepting, so the drag stays here.
				if (this.zoomView.canScroll(subX)) {
					this.zoomView.getParent().requestDisallowInterceptTouchEvent(
							true);
					break;
				}
			}
			break;
		case MotionEvent.ACTION_POINTER_UP:
			// Lifting a pointer ends the drag; moves are ignored until the next ACTION_DOWN sets
			// mode 1.
			this.zoomView.mode = 0;
			break;
		}
		this.zoomView.setImageMatrix(this.zoomView.matrix);
		this.zoomView.invalidate();
		return true;
	}
}

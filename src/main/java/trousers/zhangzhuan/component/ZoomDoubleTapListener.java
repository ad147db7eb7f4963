/*
 * Handles taps on the zoom image view. A double tap toggles the shared scale between 1 and the
 * view's maximum, zooming about the view centre and then recentring the content. A confirmed
 * single tap finishes the hosting activity.
 */
package trousers.zhangzhuan.component;

import android.app.Activity;
import android.graphics.Matrix;
import android.view.GestureDetector;
import android.view.MotionEvent;

final class ZoomDoubleTapListener extends GestureDetector.SimpleOnGestureListener {
	final ZoomImageView zoomView;

	ZoomDoubleTapListener(ZoomImageView zoomImageView) {
		this.zoomView = zoomImageView;
	}

	public final boolean onDoubleTap(MotionEvent e) {
		float f;
		float targetScale = this.zoomView.currentScale;
		// Only an exact scale of 1 zooms in; any other scale, such as 2.4 after a pinch, goes back
		// to 1 with factor 1/2.4, so the matrix ends at exactly 1 or the maximum.
		if (this.zoomView.currentScale == 1.0f) {
			this.zoomView.currentScale = this.zoomView.maxScale;
			f = this.zoomView.maxScale / targetScale;
		} else {
			this.zoomView.currentScale = 1.0f;
			f = 1.0f / targetScale;
		}
		this.zoomView.matrix.postScale(f, f, this.zoomView.viewWidth / 2,
				this.zoomView.viewHeight / 2);
		this.zoomView.matrix.getValues(this.zoomView.values);
		// Recentres the scaled content in the view, using the translation values of the matrix.
		this.zoomView.matrix.postTranslate(
				((this.zoomView.viewWidth - (this.zoomView.contentWidth * this.zoomView.currentScale)) / 2.0f)
						- this.zoomView.values[Matrix.MTRANS_X],
				((this.zoomView.viewHeight - (this.zoomView.contentHeight * this.zoomView.currentScale)) / 2.0f)
						- this.zoomView.values[Matrix.MTRANS_Y]);
		return false;
	}

	public final boolean onSingleTapConfirmed(MotionEvent e) {
		((Activity) this.zoomView.getContext()).finish();
		return super.onSingleTapConfirmed(e);
	}
}

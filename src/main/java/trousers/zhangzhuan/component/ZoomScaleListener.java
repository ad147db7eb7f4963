/*
 * Applies pinch zoom to the zoom image view. Each step multiplies the shared scale, clamps it
 * between 1 and the maximum, posts the matching factor to the matrix and then clamps the position.
 * Setting mode 2 at the start makes the touch listener's drag handling skip moves during the
 * pinch.
 */
package trousers.zhangzhuan.component;

import android.view.ScaleGestureDetector;

final class ZoomScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
	final ZoomImageView zoomView;

	ZoomScaleListener(ZoomImageView zoomImageView) {
		this.zoomView = zoomImageView;
	}

	public final boolean onScale(ScaleGestureDetector detector) {
		float scale = detector.getScaleFactor();
		float lastScale = this.zoomView.currentScale;
		this.zoomView.currentScale = this.zoomView.currentScale * scale;
		if (this.zoomView.currentScale > this.zoomView.maxScale) {
			this.zoomView.currentScale = this.zoomView.maxScale;
			// The applied factor is recomputed so the matrix lands on the clamp. For example, at
			// 2.5 with max 3 and a factor of 1.5, the raw 3.75 is clamped to 3 and the factor
			// becomes 1.2.
			scale = this.zoomView.maxScale / lastScale;
		} else if (this.zoomView.currentScale < 1.0f) {
			this.zoomView.currentScale = 1.0f;
			scale = 1.0f / lastScale;
		}
		// While the content still fits the view in either direction, scaling is about the centre
		// to keep it centred; once it overflows both, it is about the fingers' focus.
		if ((this.zoomView.contentWidth * this.zoomView.currentScale <= ((float) this.zoomView.viewWidth))
				|| (this.zoomView.contentHeight * this.zoomView.currentScale <= ((float) this.zoomView.viewHeight))) {
			this.zoomView.matrix.postScale(scale, scale, this.zoomView.viewWidth / 2,
					this.zoomView.viewHeight / 2);
		} else {
			this.zoomView.matrix.postScale(scale, scale, detector.getFocusX(),
					detector.getFocusY());
		}
		this.zoomView.clampToBounds();
		return true;
	}

	public final boolean onScaleBegin(ScaleGestureDetector detector) {
		this.zoomView.mode = 2;
		return true;
	}
}

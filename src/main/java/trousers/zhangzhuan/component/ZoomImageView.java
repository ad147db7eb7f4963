/*
 * Image view that draws through its own matrix. onMeasure fits the drawable inside the view and
 * centres it. init attaches ZoomScaleListener, ZoomDoubleTapListener and ZoomTouchListener for
 * gestures. clampToBounds pulls the translation back into range, so an image that fits stays
 * inside the view and an overflowing image leaves no gap at its edges.
 */
package trousers.zhangzhuan.component;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * 可缩放的ImageView
 * 
 */
public class ZoomImageView extends ImageView {
	Matrix matrix;
	Context context;
	/**
	 * Size of the fitted image at scale 1, set in onMeasure; the drawn size is this value times
	 * currentScale.
	 */
	protected float contentWidth, contentHeight;
	int viewWidth, viewHeight, lastHeight, lastWidth;
	final float minScale = 1f;
	float maxScale = 2.0f;
	float currentScale = 1f;
	ScaleGestureDetector scaleDetector;
	GestureDetector gestureDetector;

	// f[0],f[1],f[2] -> scaleX, skewX, transX
	// f[3],f[4],f[5] -> skewY, scaleY, transY
	float[] values;

	int mode = 0;
	PointF lastPoint = new PointF();
	PointF startPoint = new PointF();

	public ZoomImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public ZoomImageView(Context ctx) {
		super(ctx);
		init(ctx);
	}

	static float getOverflowOffset(float translate, float viewWidth,
			float contentWidth) {
		// The offset is dropped when the content fits the view, since there is nothing to pan.
		return contentWidth <= viewWidth ? 0 : translate;
	}

	private void init(Context context) {
		super.setClickable(true);
		this.context = context;
		scaleDetector = new ScaleGestureDetector(context,
				new ZoomScaleListener(this));

		gestureDetector = new GestureDetector(getContext(),
				new ZoomDoubleTapListener(this));
		matrix = new Matrix();
		values = new float[9];

		setImageMatrix(matrix);
		setScaleType(ScaleType.MATRIX);
		setOnTouchListener(new ZoomTouchListener(this));
	}

	private static float getBoundedTranslate(float translate, float viewSize,
			float contentSize) {
		float diff = 0;
		float maxGap = 0;
		float minGap = 0;
		// The allowed translation is [0, view - content] when the content fits and [view -
		// content, 0] when it overflows, and the result is the shift back into that range. For
		// example, with view 400 and content 600 the range is [-200, 0]: a translate of 50 gives
		// -50, and -250 gives 50.
		if (contentSize <= viewSize) {
			maxGap = viewSize - contentSize;
		} else {
			minGap = viewSize - contentSize;
		}
		if (translate < minGap) {
			diff = -translate + minGap;
		} else if (translate > maxGap) {
			diff = -translate + maxGap;
		}
		return diff;
	}

	final void clampToBounds() {
		// handle translate in bounds
		matrix.getValues(values);
		float x = values[Matrix.MTRANS_X];
		float y = values[Matrix.MTRANS_Y];
		float xTrans = getBoundedTranslate(x, viewWidth, contentWidth
				* currentScale);
		float yTrans = getBoundedTranslate(y, viewHeight, contentHeight
				* currentScale);
		matrix.postTranslate(xTrans, yTrans);
	}

	public final boolean canScroll(float direction) {
		// At scale 1 this reports no scroll. Otherwise a positive direction is possible while the
		// image's left edge is left of the view, and a negative one while its right edge is past
		// the view's right edge.
		if (direction != 0 && currentScale != 1f) {
			if (direction > 0) {
				return values[Matrix.MTRANS_X] < 0;
			}
			return values[Matrix.MTRANS_X] > viewWidth - contentWidth
					* currentScale;
		}
		return false;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// must call
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		viewWidth = MeasureSpec.getSize(widthMeasureSpec);
		viewHeight = MeasureSpec.getSize(heightMeasureSpec);

		//
		// Rescales image on rotation
		//
		if (lastHeight != viewWidth || lastHeight != viewHeight) {
			// do nothing
		} else {
			return;
		}
		// A zero size means the view has no layout yet; lastWidth and lastHeight stay unchanged,
		// so a later measure tries again.
		if (viewWidth == 0 || viewHeight == 0)
			return;
		lastHeight = viewHeight;
		lastWidth = viewWidth;

		// Rescale image to fit theView size when scaleValue isn't set
		// i.e reset the bitmap onConfigurationChanged
		if (currentScale == 1f) {
			Drawable drawable = getDrawable();

			if (drawable == null || drawable.getIntrinsicWidth() == 0
					|| drawable.getIntrinsicHeight() == 0) {
				return;
			}
			int bmWidth = drawable.getIntrinsicWidth();
			int bmHeight = drawable.getIntrinsicHeight();

			float scaleX = (float) viewWidth / (float) bmWidth;
			float scaleY = (float) viewHeight / (float) bmHeight;
			// Fit-centre example: a 400x800 view and a 200x200 image give scale 2, a 400x400
			// image, and 200 px of space above and below.
			float scale = Math.min(scaleX, scaleY);
			matrix.setScale(scale, scale);

			// Center the image
			float redundantYSpace = (float) viewHeight
					- (scale * (float) bmHeight);
			float redundantXSpace = (float) viewWidth
					- (scale * (float) bmWidth);
			redundantYSpace /= 2;
			redundantXSpace /= 2;

			matrix.postTranslate(redundantXSpace, redundantYSpace);

			// Recovers the fitted size from the margins, e.g. 800 - 2*200 = 400.
			contentWidth = viewWidth - 2 * redundantXSpace;
			contentHeight = viewHeight - 2 * redundantYSpace;
			setImageMatrix(matrix);
		}

		clampToBounds();
	}

	@Override
	public void setImageBitmap(Bitmap bm) {
		// A new bitmap starts unzoomed with an identity matrix.
		currentScale = 1;
		matrix.reset();
		super.setImageBitmap(bm);
	}
}

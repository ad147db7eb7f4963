/*
 * Plays a frame animation from drawables named welcome_ plus a two-digit number, drawing frames
 * startFrame through 28 at view size in onDraw. Frames can render only once the view has a size.
 * So a start requested before the first layout is held in pendingStart and run from onLayout.
 * beginFrames passes a tick of 50 to animator.
 */
package trousers.zhangzhuan.component;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.lang.reflect.Field;

import trousers.zhangzhuan.R;

public class WelcomeImageVIew extends ImageView {
	WelcomeTimerHandler animator;
	WelcomeCallback frameSource;
	int currentFrame = 0;
	int startFrame = 0;
	final String framePrefix = "welcome_";
	boolean loaded = false;
	boolean pendingStart = false;
	Bitmap lastFrame;

	public WelcomeImageVIew(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public WelcomeImageVIew(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@SuppressWarnings("deprecation")
	private Bitmap loadFrame(int frame) {
		Bitmap bit = null;
		Drawable draw = null;
		Field field = null;
		int id = 0;
		try {
			// Frame numbers below 10 get a leading zero: 7 looks up welcome_07 and 12 looks up
			// welcome_12. The resource id is read from the generated R.drawable field by
			// reflection.
			if (frame < 10) {
				field = R.drawable.class.getDeclaredField(framePrefix + "0"
						+ frame);
			} else {
				field = R.drawable.class.getDeclaredField(framePrefix + frame);
			}
			id = Integer.parseInt(field.get(null).toString());
			draw = getResources().getDrawable(id);

			// Any failure, including a missing field or a zero-size view rejected by createBitmap,
			// is caught and returns null; onDraw then draws no frame.
			bit = Bitmap.createBitmap(getWidth(), getHeight(),
					Bitmap.Config.ARGB_8888);
			Canvas drawCanvas = new Canvas(bit);
			draw.setBounds(0, 0, getWidth(), getHeight());
			draw.draw(drawCanvas);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bit;
	}

	final void beginFrames() {
		animator.scheduleTick(50);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (currentFrame >= startFrame && currentFrame <= 28) {
			Bitmap bitmap;
			// The previous frame's bitmap is recycled before the next one is loaded, so earlier
			// frames are not kept.
			if (lastFrame != null)
				lastFrame.recycle();
			bitmap = loadFrame(currentFrame);
			if (bitmap != null) {
				canvas.drawBitmap(bitmap, 0, 0, null);
				lastFrame = bitmap;
			}
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (!loaded) {
			loaded = true;
			if (pendingStart) {
				beginFrames();
			}
		}
	}
}

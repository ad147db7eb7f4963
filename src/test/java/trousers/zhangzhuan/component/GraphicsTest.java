package trousers.zhangzhuan.component;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import trousers.zhangzhuan.api.ImageUtils;

/**
 * The drawing rules, with real graphics: the header's looping and dot indicator, the circle crop.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GraphicsTest {

	private static int dot(HeaderScrollPager header, int index) {
		Bitmap indicator = header.cacheBitmap;
		// Each dot has an 18-pixel cell; the point sampled lies 6 pixels into its cell.
		return indicator.getPixel(index * 18 + 6, 6);
	}

	private static void swipe(HeaderScrollPager header, float fromX, float toX) {
		long now = SystemClock.uptimeMillis();
		header.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, 50, 0));
		for (int i = 1; i <= 5; i++) {
			// Five moves spread the swipe evenly, 10 ms apart.
			header.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 10, MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * i / 5, 50, 0));
		}
		header.dispatchTouchEvent(MotionEvent.obtain(now, now + 60, MotionEvent.ACTION_UP, toX, 50, 0));
		// the display's part: a frame every 16 ms lets the pager settle
		Canvas screen = new Canvas(Bitmap.createBitmap(header.getWidth(), header.getHeight(), Bitmap.Config.ARGB_8888));
		// 60 frames of 16 ms give the settle animation close to a second.
		for (int frame = 0; frame < 60; frame++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
			header.draw(screen);
		}
	}

	@Test
	public void headerLoopsOverItsEdgeCopiesAndMarksTheCurrentDot() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		HeaderScrollPager header = new HeaderScrollPager(activity);
		activity.setContentView(header);
		List<ImageView> pages = new ArrayList<ImageView>();
		for (int i = 0; i < 5; i++) {
			pages.add(new ImageView(activity));
		}
		header.setPages(pages);
		shadowOf(Looper.getMainLooper()).idle();
		// Five pages hold the three real ones between two edge copies, so the first real page is
		// index 1.
		assertEquals(1, header.getCurrentPage());
		// One 18-pixel cell per real page: 3 × 18 = 54.
		assertEquals(54, header.cacheBitmap.getWidth());
		int grey = dot(header, 0);
		// The current page's dot has one colour and the others share another; at page 1 the
		// current dot is index 0.
		int orange = dot(header, 1);
		assertEquals(orange, dot(header, 2));

		// back from the first real page lands on the last one
		swipe(header, 50, 300);
		// Page 1 leads back to the copy at 0, and the pager moves on to the real last page, 3.
		assertEquals(3, header.getCurrentPage());
		assertEquals(grey, dot(header, 2));
		assertEquals(orange, dot(header, 0));

		// on from the last real page lands on the first one
		swipe(header, 300, 50);
		assertEquals(1, header.getCurrentPage());
		assertEquals(grey, dot(header, 0));
		assertEquals(orange, dot(header, 2));
	}

	@Test
	public void circleCropKeepsTheMiddleSquareAndClearsTheCorners() {
		Bitmap wide = Bitmap.createBitmap(300, 150, Bitmap.Config.ARGB_8888);
		wide.eraseColor(Color.RED);
		wide.setPixel(0, 75, Color.BLUE);
		Bitmap round = ImageUtils.cropToCircle(wide);
		assertEquals(150, round.getWidth());
		assertEquals(150, round.getHeight());
		// The corner lies outside the circle and is left transparent.
		assertEquals(0, Color.alpha(round.getPixel(2, 2)));
		// OR-ing in full alpha compares the colour alone, whatever alpha a pixel keeps.
		assertEquals(Color.RED, round.getPixel(75, 75) | 0xff000000);
		// The blue pixel at x 0 of the source lies outside the kept middle square (x 75 to 225),
		// so the circle's left edge shows red.
		assertEquals(Color.RED, round.getPixel(1, 75) | 0xff000000);
	}

	private static void tap(ZoomImageView view, long at) {
		view.dispatchTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, 100, 100, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(at, at + 10, MotionEvent.ACTION_UP, 100, 100, 0));
	}

	private static float[] drag(ZoomImageView view, float dx) {
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
		// The move also goes 30 pixels down, so both axes are tried.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 100 + dx, 130, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, 100 + dx, 130, 0));
		float[] values = new float[9];
		view.matrix.getValues(values);
		return values;
	}

	@Test
	public void zoomFitsThePictureAndKeepsItInBoundsWhenZoomedAndDragged() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		android.widget.FrameLayout root = new android.widget.FrameLayout(activity);
		ZoomImageView zoom = new ZoomImageView(activity);
		root.addView(zoom, new android.widget.FrameLayout.LayoutParams(200, 200));
		activity.setContentView(root);
		zoom.setImageBitmap(Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888));
		shadowOf(Looper.getMainLooper()).idle();
		float[] values = new float[9];
		zoom.matrix.getValues(values);
		// A 100 by 50 picture in a 200 by 200 view fits at scale 200 / 100 = 2, giving 200 by 100,
		// centred: (200 − 100) / 2 = 50.
		assertEquals(2f, values[Matrix.MSCALE_X], 0.001f);
		assertEquals(50f, values[Matrix.MTRANS_Y], 0.001f);

		// at fit size a drag moves nothing
		values = drag(zoom, 80);
		// At fit the width fills the view and the height is smaller, so neither axis moves.
		assertEquals(0f, values[Matrix.MTRANS_X], 0.001f);
		assertEquals(50f, values[Matrix.MTRANS_Y], 0.001f);

		// a double tap zooms in, centred
		long now = SystemClock.uptimeMillis();
		tap(zoom, now);
		// 100 ms apart counts as a double tap.
		tap(zoom, now + 100);
		zoom.matrix.getValues(values);
		// Doubling about the tap point (100, 100): x = 100 − 100 × 2 = −100 and y = 100 − (100 −
		// 50) × 2 = 0; the picture is now 400 by 200.
		assertEquals(4f, values[Matrix.MSCALE_X], 0.001f);
		assertEquals(-100f, values[Matrix.MTRANS_X], 0.001f);
		assertEquals(0f, values[Matrix.MTRANS_Y], 0.001f);

		// dragged past either edge, the picture stops at it; the height fits, so it stays put
		values = drag(zoom, 150);
		// Translation x stops at 0, the left edge; the 200-high picture fills the view's height,
		// so y stays 0.
		assertEquals(0f, values[Matrix.MTRANS_X], 0.001f);
		assertEquals(0f, values[Matrix.MTRANS_Y], 0.001f);
		// At the left edge canScroll(1) is false and canScroll(-1) true; at the right edge it is
		// the other way.
		assertEquals(false, zoom.canScroll(1));
		assertEquals(true, zoom.canScroll(-1));
		values = drag(zoom, -500);
		// A 400-wide picture in a 200-wide view stops at 200 − 400 = −200.
		assertEquals(-200f, values[Matrix.MTRANS_X], 0.001f);
		assertEquals(false, zoom.canScroll(-1));

		// a second double tap returns to the fit
		now = SystemClock.uptimeMillis() + 1000;
		tap(zoom, now);
		tap(zoom, now + 100);
		zoom.matrix.getValues(values);
		assertEquals(2f, values[Matrix.MSCALE_X], 0.001f);
		assertEquals(50f, values[Matrix.MTRANS_Y], 0.001f);
	}
}

package trousers.zhangzhuan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;

import trousers.zhangzhuan.activity.MainActivity;

/**
 * The start (mvn -B test -Dtest=Start): the host's part under Robolectric. Starts the server
 * stand-in, sets the device id, launches the launcher activity, follows it to the main screen,
 * prints the main screen's texts and writes its screenshot to target/main-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	public void start() throws Exception {
		// The server and the device id are ready before any activity starts.
		TestSupport.device();
		Context context = RuntimeEnvironment.getApplication();
		// native graphics start on this thread, buffers included, before the app's picture threads use them
		Bitmap warmUp = BitmapFactory.decodeStream(context.getResources().openRawResource(R.drawable.arrow));
		// The copy makes the buffers start here too.
		warmUp.copyPixelsToBuffer(ByteBuffer.allocate(warmUp.getByteCount()));
		// The launcher comes from the manifest, so this follows whatever activity it names.
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		final Activity first = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
		View content = ((ViewGroup) first.findViewById(android.R.id.content)).getChildAt(0);
		// A pager means the guide. Otherwise the first activity is expected to finish on its own.
		if (content instanceof ViewPager) {
			// the guide: swipe page by page to its last page and tap it
			ViewPager pager = (ViewPager) content;
			// Starts at 1 because page 0 is already shown. The looper idles after each page.
			for (int page = 1; page < pager.getAdapter().getCount(); page++) {
				pager.setCurrentItem(page, false);
				shadowOf(android.os.Looper.getMainLooper()).idle();
			}
			// Taps every page view that has a click listener.
			for (int i = 0; i < pager.getChildCount(); i++) {
				if (pager.getChildAt(i).hasOnClickListeners()) {
					pager.getChildAt(i).performClick();
				}
			}
		}
		// Fails after ten seconds if the first activity never finishes.
		TestSupport.waitFor(() -> first.isFinishing());
		Intent next = shadowOf(first).getNextStartedActivity();
		// The started intent is only recorded, so the main screen is built here from it.
		final MainActivity main = (MainActivity) Robolectric.buildActivity(MainActivity.class, next).setup().get();
		final TextView count = (TextView) main.findViewById(R.id.txt_product_count);
		// The count text fills in once the header load returns.
		TestSupport.waitFor(() -> count.getText().length() > 0);
		// The second lets the picture threads finish. Idling then runs what they posted.
		Thread.sleep(1000);
		shadowOf(android.os.Looper.getMainLooper()).idle();

		System.out.println("Main screen:");
		print(main.getWindow().getDecorView());
		View decor = main.getWindow().getDecorView();
		// Uses the decor's laid-out size. A width or height of 0 would make createBitmap throw.
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		File out = new File("target/main-screen.png");
		FileOutputStream stream = new FileOutputStream(out);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
		stream.close();
		System.out.println("Screenshot: " + out.getAbsolutePath());
	}

	/**
	 * Prints only shown views: texts, and pictures by size. Groups are walked in child order.
	 */
	private static void print(View view) {
		if (view instanceof TextView && view.isShown()) {
			System.out.println("  " + ((TextView) view).getText());
		} else if (view instanceof ImageView && view.isShown() && ((ImageView) view).getDrawable() != null) {
			System.out.println("  [picture " + ((ImageView) view).getDrawable().getIntrinsicWidth() + "x" + ((ImageView) view).getDrawable().getIntrinsicHeight() + "]");
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}

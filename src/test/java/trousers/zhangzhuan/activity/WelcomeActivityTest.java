package trousers.zhangzhuan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import trousers.zhangzhuan.R;
import trousers.zhangzhuan.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

	@Test
	public void firstRunShowsTheGuideWhoseLastPageOpensTheMainScreen() {
		WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		// The guide's pager is expected as the first child of the content frame.
		ViewPager pager = (ViewPager) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(4, pager.getAdapter().getCount());
		// On the first run the guide does not consume the back key.
		assertFalse(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));

		// swiped page by page; the last page reuses view 3 % 3
		for (int page = 1; page < 4; page++) {
			pager.setCurrentItem(page, false);
			// Idling after each page lets the pager's page-change work run before the next page is
			// set.
			shadowOf(Looper.getMainLooper()).idle();
		}
		// pageViews[1] sits on a middle page, so its click must not finish; pageViews[0] is the
		// last page, since 3 % 3 = 0.
		activity.pageViews[1].performClick();
		assertFalse(activity.isFinishing());
		activity.pageViews[0].performClick();

		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void laterRunShowsTheSplashThenTheMainScreen() {
		Context context = RuntimeEnvironment.getApplication();
		// Storing a last code of 1 makes this a later run, which shows the splash instead of the
		// guide.
		context.getSharedPreferences(context.getString(R.string.sp_name), Context.MODE_PRIVATE).edit()
				.putInt(context.getString(R.string.sp_last_code), 1).commit();
		final WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		assertTrue(activity.splashView.getDrawable() != null);
		assertFalse(activity.isFinishing());

		// Finishing comes some time after setup, so it is polled for.
		TestSupport.waitFor(() -> activity.isFinishing());
		assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}

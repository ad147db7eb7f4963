package trousers.zhangzhuan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import trousers.zhangzhuan.R;
import trousers.zhangzhuan.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * consumes the next started intent and names it: the short class name for an explicit one,
	 * else "action data", e.g. "android.intent.action.CALL tel:4000000000"
	 */
	private static String clickAndGetStarted(MainActivity activity, View button) {
		button.performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		return intent.getComponent() == null ? intent.getAction() + " " + intent.getData() : intent.getComponent().getShortClassName();
	}

	@Test
	public void mainScreenShowsTheHeaderAndOpensWhatEachButtonNames() {
		TestSupport.device();
		// taken before setup so the timer scan below counts only threads this screen started
		Set<Thread> before = Thread.getAllStackTraces().keySet();
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		final MainActivity activity = controller.get();
		final TextView count = (TextView) activity.findViewById(R.id.txt_product_count);
		// the count arrives from the stub asynchronously; any text at all means it has been set
		TestSupport.waitFor(() -> count.getText().length() > 0);
		assertEquals("下载量:1234", count.getText().toString());
		assertEquals(TestSupport.DEVICE_ID, ShoeApplication.appTag);
		// three banners with a copy at each end, starting on the first real one
		assertEquals(1, activity.headerPager.getCurrentPage());
		// pages 0 and 4 are the copies, so 4 is the last index
		assertTrue(activity.headerPager.getPageView(4) != null);

		// a tap on the banner opens its url
		long now = SystemClock.uptimeMillis();
		// down and up at one point and time make a tap, landing on page 1, the first banner
		activity.headerPager.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, 50, 0));
		activity.headerPager.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 50, 50, 0));
		Intent banner = shadowOf(activity).getNextStartedActivity();
		assertEquals(WebActivity.class.getName(), banner.getComponent().getClassName());
		assertEquals("http://203.0.113.10/mobi/information_content.php?id=1", banner.getStringExtra("sms"));

		// getShortClassName drops the app package, leaving the leading dot
		assertEquals(".activity.VoteActivity", clickAndGetStarted(activity, activity.findViewById(R.id.main_vote)));
		assertEquals(".activity.RecruitActivity", clickAndGetStarted(activity, activity.findViewById(R.id.main_request)));
		assertEquals(".activity.EnterpriseActivity", clickAndGetStarted(activity, activity.findViewById(R.id.main_me)));
		activity.findViewById(R.id.main_systemm).performClick();
		// these two buttons differ by the "type" extra, 1 here and 0 below; -1 would mean it is
		// missing
		assertEquals(1, shadowOf(activity).getNextStartedActivity().getIntExtra("type", -1));
		activity.findViewById(R.id.main_innovation).performClick();
		assertEquals(0, shadowOf(activity).getNextStartedActivity().getIntExtra("type", -1));
		activity.findViewById(R.id.main_register).performClick();
		assertEquals("http://203.0.113.10/mobi/register_content.php", shadowOf(activity).getNextStartedActivity().getStringExtra("sms"));
		activity.findViewById(R.id.main_recommend).performClick();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		ShadowDialog.getLatestDialog().dismiss();

		// the hotline: dial calls the number, cancel closes
		activity.findViewById(R.id.main_help).performClick();
		assertTrue(activity.menuDialog.isShowing());
		assertEquals("android.intent.action.CALL tel:4000000000", clickAndGetStarted(activity, activity.menuDialog.findViewById(R.id.btn_dial)));
		// dialing also closes the menu
		assertTrue(!activity.menuDialog.isShowing());
		activity.findViewById(R.id.main_help).performClick();
		activity.menuDialog.findViewById(R.id.btn_cancel).performClick();
		assertTrue(!activity.menuDialog.isShowing());

		// closing the screen stops the banner's timer
		final List<Thread> timers = new ArrayList<Thread>();
		// java.util.Timer names its threads "Timer-n" by default; exactly one new one is expected
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (thread.getName().startsWith("Timer-") && !before.contains(thread)) {
				timers.add(thread);
			}
		}
		assertEquals(1, timers.size());
		// the wait only ends if destroying the screen cancels the timer and its thread exits
		controller.pause().stop().destroy();
		TestSupport.waitFor(() -> !timers.get(0).isAlive());
	}

	@Test
	public void newerVersionBringsTheUpdateDialog() {
		TestSupport.device().setLatestVersion(2);
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// waits for the dialog holding update_comfirm, not just any dialog
		TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.update_comfirm) != null);
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.update_comfirm).performClick();
		Intent download = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, download.getAction());
		assertEquals("http://updates.example/download/app-latest.apk", download.getDataString());

		dialog.cancel();
		// runs the pending callbacks so the cancel has reached the screen before the check
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}
}

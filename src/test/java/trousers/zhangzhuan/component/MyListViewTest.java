package trousers.zhangzhuan.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import trousers.zhangzhuan.R;
import trousers.zhangzhuan.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class MyListViewTest {
	private Activity activity;
	private MyListView list;
	private final int[] starts = new int[1];
	private final int[] ends = new int[1];
	/**
	 * starts counts pull refreshes and ends counts footer loads.
	 */
	private final PageChangeCallback counter = new PageChangeCallback() {
		public void onPageStart() {
			starts[0]++;
		}

		public void onPageEnd() {
			ends[0]++;
		}
	};

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		list = new MyListView(activity);
		activity.setContentView(list);
		String[] rows = new String[30];
		for (int i = 0; i < rows.length; i++) {
			rows[i] = "row " + i;
		}
		list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, rows));
		list.enablePull();
		list.setFooterEnabled(true);
		list.setRefreshListener(counter);
		// Idling lets the first layout run, which headerHeight and the padding checks depend on.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private String headerText() {
		return ((TextView) list.headerView.findViewById(R.id.refresh_header_text)).getText().toString();
	}

	private void pull(float distance) {
		long now = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
		// Eleven steps from 0 to the full distance, idling after each so header padding and text
		// follow the pull.
		for (int i = 0; i <= 10; i++) {
			list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 10, 10 + distance * i / 10, 0));
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	private void release() {
		long now = SystemClock.uptimeMillis();
		// The up point does not matter; the outcome rests on the state the moves left.
		list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
	}

	@Test
	public void pullPastTheHeaderRefreshesOnceAndFinishingHidesItAgain() {
		assertEquals(activity.getString(R.string.drop_down), headerText());
		// A hidden header is kept above the list by a top padding of minus its height.
		assertEquals(-list.headerHeight, list.getPaddingTop());

		// a short pull springs back without a refresh
		pull(list.headerHeight);
		release();
		// The spring back is animated, so it is polled for.
		TestSupport.waitFor(() -> list.getPaddingTop() == -list.headerHeight);
		assertEquals(0, starts[0]);

		// 600 pixels is far enough to pass the release point.
		pull(600);
		assertEquals(activity.getString(R.string.release_to), headerText());
		release();
		TestSupport.waitFor(() -> starts[0] == 1);
		assertEquals(activity.getString(R.string.refreshing), headerText());
		// Refreshing removes the footer, so no load can start meanwhile.
		assertEquals(0, list.getFooterViewsCount());
		assertEquals(View.VISIBLE, list.headerView.findViewById(R.id.refresh_header_progress).getVisibility());

		// no second refresh while one runs
		pull(600);
		release();
		// Idling first lets any second refresh call run before the count is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, starts[0]);

		// finishRefresh resets at once, so its effects are checked without waiting.
		list.finishRefresh();
		assertEquals(activity.getString(R.string.drop_down), headerText());
		assertEquals(-list.headerHeight, list.getPaddingTop());
		// the footer is back for more pages
		assertEquals(1, list.getFooterViewsCount());
	}

	@Test
	public void scrollingToTheEndLoadsMoreOnceUntilTheFooterIsReset() {
		assertEquals(1, list.getFooterViewsCount());
		list.setSelection(list.getCount() - 1);
		shadowOf(Looper.getMainLooper()).idle();
		// Called directly with IDLE, as no real fling happens; the list loads only when it is idle
		// at the last row.
		list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		assertEquals(1, ends[0]);
		assertTrue(list.footerLoading);
		// While footerLoading stays true, another idle at the end must not call onPageEnd again.
		list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		assertEquals(1, ends[0]);

		list.resetFooter();
		assertFalse(list.footerLoading);
		// After resetFooter the next idle at the end loads again.
		list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		assertEquals(2, ends[0]);

		// a refresh takes the footer away and ends its load
		list.setSelection(0);
		shadowOf(Looper.getMainLooper()).idle();
		pull(600);
		release();
		TestSupport.waitFor(() -> starts[0] == 1);
		assertFalse(list.footerLoading);
		assertEquals(0, list.getFooterViewsCount());
	}

	@Test
	public void withoutAListenerAPullFallsBackAndTheFooterStaysIdle() {
		// Without a listener a pull springs back and never enters refreshing.
		list.setRefreshListener(null);
		pull(600);
		release();
		TestSupport.waitFor(() -> list.getPaddingTop() == -list.headerHeight);
		assertEquals(activity.getString(R.string.drop_down), headerText());
		list.setSelection(list.getCount() - 1);
		shadowOf(Looper.getMainLooper()).idle();
		list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		assertFalse(list.footerLoading);
	}

	@Test
	public void aRowScrollsItsFirstChild() {
		ScrollItem row = new ScrollItem(activity, null);
		View content = new View(activity);
		row.addView(content);
		// Called by hand since the row is built in code, not inflated.
		row.onFinishInflate();
		row.scrollTo(40, 100);
		// The scroll is animated; 200 ms lets it run, and computeScroll applies the offset to the
		// first child.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		row.computeScroll();
		assertEquals(40, content.getScrollX());
	}
}

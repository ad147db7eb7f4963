package trousers.zhangzhuan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.AbsListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import trousers.zhangzhuan.R;
import trousers.zhangzhuan.TestSupport;
import trousers.zhangzhuan.component.MyListView;

@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {

	/**
	 * the adapter appears once the first load ends, whether it succeeded or not, as the
	 * failed-load test shows
	 */
	private static MessageActivity open(int type) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageActivity.class).putExtra("type", type);
		final MessageActivity activity = Robolectric.buildActivity(MessageActivity.class, intent).setup().get();
		TestSupport.waitFor(() -> activity.adapter != null);
		return activity;
	}

	@Test
	public void newsFeedsPageAndOpenTheirArticles() {
		TestSupport.device();
		final MessageActivity news = open(1);
		// type 1 starts with 10 rows, the first with id "101"
		assertEquals(10, news.adapter.getCount());
		assertEquals("101", news.adapter.getItemMap(0).get("id"));
		MyListView list = news.listView;
		// jump to the last row and let it lay out, then report the scroll as idle by hand, which
		// asks for the next page
		list.setSelection(list.getCount() - 1);
		shadowOf(Looper.getMainLooper()).idle();
		list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		// the second page adds 2 rows; being short, it removes the footer
		TestSupport.waitFor(() -> news.adapter.getCount() == 12);
		assertEquals(0, list.getFooterViewsCount());

		MessageActivity information = open(0);
		// child 1 shows adapter item 0: one view sits above the rows, so list positions run one
		// ahead
		assertEquals(((TextView) information.listView.getChildAt(1).findViewById(R.id.txt_message_title)).getText(),
				information.adapter.getItemMap(0).get("title"));
		shadowOf(information.listView).performItemClick(1);
		Intent article = shadowOf(information).getNextStartedActivity();
		assertEquals(WebActivity2.class.getName(), article.getComponent().getClassName());
		assertEquals("http://203.0.113.10/mobi/information_content.php?&id=1", article.getStringExtra("sms"));

		// the article page: back walks the web history before it closes
		WebActivity2 page = Robolectric.buildActivity(WebActivity2.class, article).setup().get();
		assertEquals("http://203.0.113.10/mobi/information_content.php?&id=1", shadowOf(page.webView).getLastLoadedUrl());
		// the web engine's part: two pages in the history
		shadowOf(page.webView).pushEntryToHistory("http://203.0.113.10/mobi/information_content.php?&id=1");
		page.webView.loadUrl("http://203.0.113.10/mobi/information_content.php?id=2");
		shadowOf(page.webView).pushEntryToHistory("http://203.0.113.10/mobi/information_content.php?id=2");
		page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		// the first back steps through the web history; the second, with nothing left behind it,
		// closes the page
		assertEquals(1, shadowOf(page.webView).getGoBackInvocations());
		assertFalse(page.isFinishing());
		page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(page.isFinishing());
	}

	@Test
	public void failedLoadShowsTheErrorAndAnEmptyList() {
		TestSupport.device();
		// requests go through the http proxy; port 1 makes each one fail
		String port = System.getProperty("http.proxyPort");
		System.setProperty("http.proxyPort", "1");
		try {
			MessageActivity activity = open(0);
			assertEquals(activity.getString(R.string.msg_request_error), ShadowToast.getTextOfLatestToast());
			assertEquals(0, activity.adapter.getCount());
		} finally {
			// restored even when an assertion fails, so later tests reach the stub again
			System.setProperty("http.proxyPort", port);
		}
	}
}

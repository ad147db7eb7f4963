package trousers.zhangzhuan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;

import trousers.zhangzhuan.R;
import trousers.zhangzhuan.TestSupport;
import trousers.zhangzhuan.api.ApiClient;
import trousers.zhangzhuan.api.ImageLoader;
import trousers.zhangzhuan.component.MyListView;
import trousers.zhangzhuan.model.ApiResult;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class VoteTest {

	/**
	 * down at fromY, steps + 1 moves spread evenly to toY, then up at toY; the looper runs after
	 * each move so the list reacts step by step. drag(list, 10, 600, 10) moves through 10, 69, 128
	 * … 600
	 */
	private static void drag(View view, float fromY, float toY, int steps) {
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, fromY, 0));
		for (int i = 0; i <= steps; i++) {
			view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 10, fromY + (toY - fromY) * i / steps, 0));
			shadowOf(Looper.getMainLooper()).idle();
		}
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, toY, 0));
	}

	@Test
	public void voteListPagesRefreshesAndOpensDetailAndCompanies() {
		TestSupport.device();
		final VoteActivity activity = Robolectric.buildActivity(VoteActivity.class).setup().get();
		TestSupport.waitFor(() -> activity.adapter != null);
		final MyListView list = activity.listView;
		assertEquals(View.VISIBLE, list.getVisibility());
		assertEquals(10, activity.adapter.getCount());
		// the footer stays while more pages may follow
		assertEquals(1, list.getFooterViewsCount());

		// scrolled to the end: the next page comes, and being short it turns load-more off
		list.setSelection(list.getCount() - 1);
		shadowOf(Looper.getMainLooper()).idle();
		list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		TestSupport.waitFor(() -> activity.adapter.getCount() == 12);
		assertEquals(0, list.getFooterViewsCount());
		// page holds the offset of the last page fetched: 0 for the first, 10 for the second
		assertEquals(10, activity.page);

		// pulled down: the first page again
		list.setSelection(0);
		shadowOf(Looper.getMainLooper()).idle();
		// from the top, a 590-pixel pull down starts a refresh
		drag(list, 10, 600, 10);
		// isLoading must drop too, so the page and footer below are checked after the load has
		// ended
		TestSupport.waitFor(() -> activity.adapter.getCount() == 10 && !activity.isLoading);
		assertEquals(0, activity.page);
		// the full first page brings the footer back
		assertEquals(1, list.getFooterViewsCount());

		// a row opens the detail; its action view the company list
		shadowOf(list).performItemClick(1);
		Intent detail = shadowOf(activity).getNextStartedActivity();
		assertEquals(VoteDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("1", detail.getStringExtra("vote_id"));
		View row = list.getChildAt(1);
		row.findViewById(R.id.action_layout).performClick();
		Intent companies = shadowOf(activity).getNextStartedActivity();
		assertEquals(VoteCompanyActivity.class.getName(), companies.getComponent().getClassName());
		assertEquals("1", companies.getStringExtra("vote_id"));
	}

	@Test
	public void voteDetailShowsTheActivityAndItsVoteButtonOpensTheCompanies() {
		TestSupport.device();
		// the extras the detail screen takes its text and images from
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), VoteDetailActivity.class)
				.putExtra("vote_id", "1").putExtra("title", "T").putExtra("activitytime", "2025-06-01")
				.putExtra("content", "C").putExtra("photo", "http://203.0.113.10/upload/p1.png")
				.putExtra("img", "http://203.0.113.10/upload/i1.png");
		final VoteDetailActivity activity = Robolectric.buildActivity(VoteDetailActivity.class, intent).setup().get();
		assertEquals("T", ((TextView) activity.findViewById(R.id.vote_detail_title)).getText().toString());
		assertEquals("2025-06-01", ((TextView) activity.findViewById(R.id.vote_detail_time)).getText().toString());
		assertEquals("C", ((TextView) activity.findViewById(R.id.vote_detail_content)).getText().toString());
		final android.widget.ImageView banner = (android.widget.ImageView) activity.findViewById(R.id.vote_detail_img);
		final android.widget.ImageView photo = (android.widget.ImageView) activity.findViewById(R.id.vote_companyimg);
		// the banner's height follows the screen width
		assertEquals((int) (activity.getResources().getDisplayMetrics().widthPixels / activity.aspectRatio), banner.getLayoutParams().height);
		// both images load asynchronously; their widths, 300 and 150, show each view got its own
		// picture
		TestSupport.waitFor(() -> banner.getDrawable() instanceof android.graphics.drawable.BitmapDrawable
				&& ((android.graphics.drawable.BitmapDrawable) banner.getDrawable()).getBitmap().getWidth() == 300
				&& ((android.graphics.drawable.BitmapDrawable) photo.getDrawable()).getBitmap().getWidth() == 150);

		activity.findViewById(R.id.vote_detail_vote).performClick();
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(VoteCompanyActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("1", next.getStringExtra("vote_id"));
	}

	@Test
	public void companyVoteAsksForTheCodeAndCountsTheVote() throws Exception {
		StubServer server = TestSupport.device();
		// voting is refused without this tag, as noVoteGoesOutWithoutTheDeviceTag shows
		ShoeApplication.appTag = TestSupport.DEVICE_ID;
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), VoteCompanyActivity.class).putExtra("vote_id", "1");
		final VoteCompanyActivity activity = Robolectric.buildActivity(VoteCompanyActivity.class, intent).setup().get();
		TestSupport.waitFor(() -> activity.adapter != null);
		final GridView grid = activity.gridView;
		assertEquals(5, activity.adapter.getCount());
		final View first = grid.getChildAt(0);
		// the button shows the company's current vote count
		assertEquals("128", ((TextView) first.findViewById(R.id.action_button)).getText().toString());

		// a tap on the cell opens the company page; the button inside it votes
		shadowOf(grid).performItemClick(0);
		assertEquals("http://203.0.113.10/mobi/voteactivitycompanycontent.php?id=1",
				shadowOf(activity).getNextStartedActivity().getStringExtra("sms"));

		// the first vote asks for a code
		first.findViewById(R.id.action_button).performClick();
		TestSupport.waitFor(() -> activity.adapter.codeDialog != null && activity.adapter.codeDialog.isShowing());
		Dialog codeDialog = activity.adapter.codeDialog;
		EditText input = (EditText) codeDialog.findViewById(R.id.code_edit);
		// submitting with no code only toasts code_hint
		codeDialog.findViewById(R.id.submit_btn).performClick();
		assertEquals(activity.getString(R.string.code_hint), ShadowToast.getTextOfLatestToast());

		// a wrong code shows the server's message
		input.setText("000000");
		codeDialog.findViewById(R.id.submit_btn).performClick();
		// adapter.dialog is the loading dialog; once it closes, the server's message is toasted
		// and the code dialog has closed as well
		TestSupport.waitFor(() -> !activity.adapter.dialog.isShowing());
		assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
		assertFalse(codeDialog.isShowing());

		// voting again asks for a new code; the right one counts the vote and reloads the counts
		final View second = grid.getChildAt(1);
		second.findViewById(R.id.action_button).performClick();
		// the next vote reuses the same code dialog
		TestSupport.waitFor(() -> codeDialog.isShowing());
		input.setText(server.lastCode());
		codeDialog.findViewById(R.id.submit_btn).performClick();
		// the row is looked up again each time, as the reload may replace the row views; company 1
		// keeps 128 because the wrong code counted nothing
		TestSupport.waitFor(() -> "97".equals(((TextView) grid.getChildAt(1).findViewById(R.id.action_button)).getText().toString()));
		assertEquals(97, server.voteCount("1", "2"));
		assertEquals(128, server.voteCount("1", "1"));
	}

	@Test
	public void noVoteGoesOutWithoutTheDeviceTag() {
		TestSupport.device();
		ShoeApplication.appTag = null;
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), VoteCompanyActivity.class).putExtra("vote_id", "1");
		final VoteCompanyActivity activity = Robolectric.buildActivity(VoteCompanyActivity.class, intent).setup().get();
		TestSupport.waitFor(() -> activity.adapter != null);
		activity.gridView.getChildAt(0).findViewById(R.id.action_button).performClick();
		assertEquals("无法获取手机信息", ShadowToast.getTextOfLatestToast());
		// nothing was sent: the loading dialog was never created
		assertNull(activity.adapter.dialog);
	}

	@Test
	public void afterTheCountdownTheResendButtonAsksForACodeAgain() {
		TestSupport.device();
		ShoeApplication.appTag = TestSupport.DEVICE_ID;
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), VoteCompanyActivity.class).putExtra("vote_id", "1");
		final VoteCompanyActivity activity = Robolectric.buildActivity(VoteCompanyActivity.class, intent).setup().get();
		TestSupport.waitFor(() -> activity.adapter != null);
		activity.gridView.getChildAt(0).findViewById(R.id.action_button).performClick();
		TestSupport.waitFor(() -> activity.adapter.codeDialog != null && activity.adapter.codeDialog.isShowing());
		TextView resend = activity.adapter.sendCodeButton;
		assertFalse(resend.isClickable());
		TestSupport.waitFor(() -> resend.getText().toString().startsWith("59"));
		// skips the long wait; the next tick ends the countdown and makes resend clickable again
		activity.adapter.countdown = 1;
		TestSupport.waitFor(() -> resend.isClickable());
		assertEquals("点击重新获取", resend.getText().toString());
		resend.performClick();
		// resend shows the loading dialog; the toast is checked after it closes
		TestSupport.waitFor(() -> !activity.adapter.dialog.isShowing());
		assertEquals("请输入正确的11位手机号码", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void voteRepliesAreParsedByHand() throws Exception {
		StubServer server = TestSupport.device();
		ShoeApplication.appTag = TestSupport.DEVICE_ID;
		// an empty code gets status 1 back, a wrong one code 1 with the server's message, and the
		// right one status 3 with the vote counted
		ApiResult needCode = ApiClient.submitVote("2", "11", TestSupport.DEVICE_ID, "", "voterecg");
		assertEquals(0, needCode.getCode());
		assertEquals("{\"status\":1}", needCode.getData());
		ApiResult wrong = ApiClient.submitVote("2", "11", TestSupport.DEVICE_ID, "1", "voterecg");
		assertEquals(1, wrong.getCode());
		assertEquals("验证码错误", wrong.getMessage());
		ApiResult counted = ApiClient.submitVote("2", "11", TestSupport.DEVICE_ID, server.lastCode(), "voterecg");
		assertEquals(0, counted.getCode());
		assertEquals("{\"status\":3}", counted.getData());
		// vote 2, company 11 now stands at 13
		assertEquals(13, server.voteCount("2", "11"));

		// a reply without the expected fields counts as no answer
		HttpServer plain = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		plain.createContext("/", exchange -> {
			byte[] page = "Service unavailable".getBytes();
			exchange.sendResponseHeaders(200, page.length);
			exchange.getResponseBody().write(page);
			exchange.close();
		});
		plain.start();
		String port = System.getProperty("http.proxyPort");
		// the proxy now points here, so submitVote's request reaches this server instead of the
		// stub
		System.setProperty("http.proxyPort", String.valueOf(plain.getAddress().getPort()));
		try {
			assertNull(ApiClient.submitVote("2", "11", TestSupport.DEVICE_ID, "", "voterecg"));
		} finally {
			System.setProperty("http.proxyPort", port);
			// stop(0) returns without waiting for open exchanges
			plain.stop(0);
		}
	}
}

package trousers.zhangzhuan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import trousers.zhangzhuan.R;
import trousers.zhangzhuan.TestSupport;
import trousers.zhangzhuan.api.ImageLoader;
import trousers.zhangzhuan.component.MyListView;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class EnterpriseTest {

	private static Intent started(Activity activity, Class<?> expected) {
		// Throws if nothing was started.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		return intent;
	}

	private static android.graphics.Bitmap bitmapOf(View view) {
		android.graphics.drawable.Drawable drawable = ((android.widget.ImageView) view).getDrawable();
		// Null when the drawable is not a bitmap.
		return drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
	}

	@Test
	public void enterprisesAskForTheLoginThenOpenTheirBar() {
		TestSupport.device();
		// cacheMap is static and survives between tests, so it is cleared to force the login path.
		ShoeApplication.cacheMap = null;
		final EnterpriseActivity activity = Robolectric.buildActivity(EnterpriseActivity.class).setup().get();
		View login = activity.findViewById(R.id.enterprise_login);
		assertEquals(View.VISIBLE, login.getVisibility());
		login.performClick();
		Intent loginIntent = started(activity, LoginActivity.class);

		// the login answers with the member's data
		HashMap<String, String> member = new HashMap<String, String>();
		member.put("id", "100");
		// Set before the result, because onActivityResult reads it at once.
		ShoeApplication.cacheMap = member;
		shadowOf(activity).receiveResult(loginIntent, Activity.RESULT_OK, null);
		TestSupport.waitFor(() -> activity.adapter != null);
		// The server data gives this member two enterprises.
		assertEquals(2, activity.adapter.getCount());
		assertEquals(View.GONE, login.getVisibility());
		shadowOf(activity.listView).performItemClick(0);
		Intent bar = started(activity, WebActivity.class);
		assertEquals("7", bar.getStringExtra("id"));

		WebActivity web = Robolectric.buildActivity(WebActivity.class, bar).setup().get();
		assertEquals(View.VISIBLE, web.findViewById(R.id.web_bottom_bar).getVisibility());
		web.findViewById(R.id.web_product).performClick();
		// The product button opens retail items, type 0.
		assertEquals(0, started(web, EnterpriseProductActivity.class).getIntExtra("type", -1));

		// wholesale asks the enterprise password: empty, wrong, right, then no second ask
		web.findViewById(R.id.web_login).performClick();
		assertTrue(web.passwordDialog.isShowing());
		web.passwordDialog.findViewById(R.id.verify_submit).performClick();
		assertEquals(web.getString(R.string.password_toast), ShadowToast.getTextOfLatestToast());
		web.passwordInput.setText("abd");
		web.passwordDialog.findViewById(R.id.verify_submit).performClick();
		assertEquals(web.getString(R.string.password_error), ShadowToast.getTextOfLatestToast());
		// A wrong password starts nothing.
		assertNull(shadowOf(web).getNextStartedActivity());
		web.passwordInput.setText("abc");
		web.passwordDialog.findViewById(R.id.verify_submit).performClick();
		Intent wholesale = started(web, EnterpriseProductActivity.class);
		assertEquals(1, wholesale.getIntExtra("type", -1));
		assertEquals("7", wholesale.getStringExtra("id"));
		assertFalse(web.passwordDialog.isShowing());
		web.findViewById(R.id.web_login).performClick();
		// After a correct password, the second tap opens the list without asking.
		assertFalse(web.passwordDialog.isShowing());
		started(web, EnterpriseProductActivity.class);
	}

	@Test
	public void productListPagesAndOpensPageDetailAndPurchase() {
		TestSupport.device();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), EnterpriseProductActivity.class)
				.putExtra("id", "7").putExtra("title", "E7").putExtra("type", 1);
		final EnterpriseProductActivity activity = Robolectric.buildActivity(EnterpriseProductActivity.class, intent).setup().get();
		TestSupport.waitFor(() -> activity.adapter != null);
		assertEquals("E7", ((TextView) activity.findViewById(R.id.enterprise_product_title)).getText().toString());
		MyListView list = activity.listView;
		// The first page is a full 10.
		assertEquals(10, activity.adapter.getCount());
		list.setSelection(list.getCount() - 1);
		shadowOf(Looper.getMainLooper()).idle();
		// Scrolling to the last row and going idle asks for the next page.
		list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		// The second page adds 2, for 12 in all.
		TestSupport.waitFor(() -> activity.adapter.getCount() == 12);
		list.setSelection(0);
		shadowOf(Looper.getMainLooper()).idle();

		shadowOf(list).performItemClick(1);
		// The row's click opens the goods page for id 201.
		assertEquals("http://203.0.113.10/mobi/goods_content.php?id=201", started(activity, WebActivity.class).getStringExtra("sms"));
		View row = list.getChildAt(1);
		assertEquals("25", ((TextView) row.findViewById(R.id.buyPrice)).getText().toString());
		row.findViewById(R.id.enterprise_product_icon).performClick();
		Intent detail = started(activity, ProductInfoActivity.class);
		assertEquals("201", detail.getStringExtra("id"));
		assertEquals(1, detail.getIntExtra("type", -1));
		row.findViewById(R.id.buyTitle0).performClick();
		assertEquals("25", started(activity, BuyInfoActivity.class).getStringExtra("price"));

		// a recycled row given an item without a picture shows the placeholder, not the old one
		activity.adapter.getItemMap(2).put("img", "");
		// The row is reused, as the list would do.
		activity.adapter.getView(2, row, list);
		android.widget.ImageView icon = (android.widget.ImageView) row.findViewById(R.id.enterprise_product_icon);
		assertNull(icon.getTag(ImageLoader.TAG_URL));
		assertEquals(R.drawable.default_image, shadowOf(icon.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void productDetailPagesPicturesShowsThePlaceholderAndCloses() {
		TestSupport.device();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductInfoActivity.class)
				.putExtra("id", "201").putExtra("type", 1).putExtra("price", "25");
		final ProductInfoActivity activity = Robolectric.buildActivity(ProductInfoActivity.class, intent).setup().get();
		final ViewPager pager = (ViewPager) activity.findViewById(R.id.product_info_page);
		TestSupport.waitFor(() -> pager.getAdapter() != null);
		// Three pages for the three picture urls.
		assertEquals(3, pager.getAdapter().getCount());
		assertEquals("批发跑步鞋 1号款", ((TextView) activity.findViewById(R.id.produck_info_title)).getText().toString());
		final View first = pager.getChildAt(0).findViewById(R.id.iv_product_detail_large_image);
		final View second = pager.getChildAt(1).findViewById(R.id.iv_product_detail_large_image);
		// The first picture loads at 300 wide. The second fails and shows the very same
		// placeholder bitmap.
		TestSupport.waitFor(() -> bitmapOf(first).getWidth() == 300 && bitmapOf(second) == activity.placeholderBitmap);

		activity.findViewById(R.id.produck_info_buy).performClick();
		// The buy button forwards the detail intent's id.
		assertEquals("201", started(activity, BuyInfoActivity.class).getStringExtra("id"));

		// a single tap closes
		long now = SystemClock.uptimeMillis();
		first.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 20, 20, 0));
		first.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, 20, 20, 0));
		// Waits past the double-tap timeout, so the tap counts as a single tap.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void purchaseCountsChecksTheFormAndOpensThePayment() {
		StubServer server = TestSupport.device();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), BuyInfoActivity.class)
				.putExtra("id", "201").putExtra("company_id", "7").putExtra("title", "批发跑步鞋 1号款").putExtra("price", "25");
		final BuyInfoActivity activity = Robolectric.buildActivity(BuyInfoActivity.class, intent).setup().get();
		TextView total = (TextView) activity.findViewById(R.id.alipay_price_all);
		EditText count = (EditText) activity.findViewById(R.id.alipay_count_ed);
		// The count starts at 1, so the total is 25 × 1.
		assertEquals("25.0", total.getText().toString());
		activity.findViewById(R.id.alipay_up).performClick();
		activity.findViewById(R.id.alipay_up).performClick();
		assertEquals("3", count.getText().toString());
		// Two taps from 1 give 3, and 25 × 3 = 75.0.
		assertEquals("75.0", total.getText().toString());
		activity.findViewById(R.id.alipay_down).performClick();
		assertEquals("50.0", total.getText().toString());
		count.setText("");
		// An empty count is read back as 0.
		assertEquals("0", count.getText().toString());
		assertEquals("0.0", total.getText().toString());
		count.setText("4");
		assertEquals(100.0, activity.totalFee, 0);
		// a count too large for an int is put back
		count.setText("99999999999");
		assertEquals("4", count.getText().toString());
		assertEquals(100.0, activity.totalFee, 0);

		View submit = activity.findViewById(R.id.alipay_sumbit);
		// Each submit shows the toast for the first empty field only.
		submit.performClick();
		assertEquals(activity.getString(R.string.receive_input_name), ShadowToast.getTextOfLatestToast());
		((EditText) activity.findViewById(R.id.alipay_receive_name)).setText("张三");
		submit.performClick();
		assertEquals(activity.getString(R.string.receive_input_phone), ShadowToast.getTextOfLatestToast());
		((EditText) activity.findViewById(R.id.alipay_receive_phone)).setText("139 0000 0009");
		submit.performClick();
		assertEquals(activity.getString(R.string.receive_input_address), ShadowToast.getTextOfLatestToast());
		((EditText) activity.findViewById(R.id.alipay_receive_address)).setText("一号路");
		submit.performClick();
		assertTrue(activity.progressDialog.isShowing());
		// Waits for the order request to finish.
		TestSupport.waitFor(() -> !activity.progressDialog.isShowing());

		// The server keeps each order it received. This test sent one.
		Map<String, String> order = server.orders().get(0);
		assertEquals("4", order.get("number"));
		assertEquals("201", order.get("commodity_id"));
		assertEquals("张三", order.get("peoplename"));
		assertEquals("139 0000 0009", order.get("tel"));
		Intent payment = started(activity, WebActivity.class);
		// The page text holds the status text and the total, 4 × 25 = 100.0.
		assertTrue(payment.getStringExtra("content").contains("未支付"));
		assertTrue(payment.getStringExtra("content").contains("100.0"));
		// the payment page is shown as it came, not read as URL-encoded
		WebActivity web = Robolectric.buildActivity(WebActivity.class, payment).setup().get();
		// The content is loaded with a base URL, exactly as received.
		assertEquals(payment.getStringExtra("content"), shadowOf(web.webView).getLastLoadDataWithBaseURL().data);
	}
}

package trousers.zhangzhuan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebViewClient;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import trousers.zhangzhuan.R;
import trousers.zhangzhuan.TestSupport;
import trousers.zhangzhuan.api.HttpUtil;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class RecruitTest {

	@Test
	public void jobPageNavigatesOpensSmsLinksAndThePublishForm() {
		TestSupport.device();
		RecruitActivity activity = Robolectric.buildActivity(RecruitActivity.class).setup().get();
		assertEquals("http://203.0.113.10/mobi/job.php", shadowOf(activity.webView).getLastLoadedUrl());
		// the web engine's part: the page loads, then a second one
		WebViewClient client = shadowOf(activity.webView).getWebViewClient();
		shadowOf(activity.webView).pushEntryToHistory("http://203.0.113.10/mobi/job.php");
		client.onPageStarted(activity.webView, "http://203.0.113.10/mobi/job.php", null);
		// the bar shows from page start to page finish
		assertEquals(View.VISIBLE, activity.progressBar.getVisibility());
		client.onPageFinished(activity.webView, "http://203.0.113.10/mobi/job.php");
		assertEquals(View.GONE, activity.progressBar.getVisibility());
		// back is highlighted only when the history can go back; with one entry it cannot
		assertFalse(activity.goBackView.isSelected());
		activity.webView.loadUrl("http://203.0.113.10/mobi/job.php?page=2");
		shadowOf(activity.webView).pushEntryToHistory("http://203.0.113.10/mobi/job.php?page=2");
		client.onPageFinished(activity.webView, "http://203.0.113.10/mobi/job.php?page=2");
		assertTrue(activity.goBackView.isSelected());
		// going back and then finishing the page flips the highlights: forward on, back off
		activity.goBackView.performClick();
		client.onPageFinished(activity.webView, "http://203.0.113.10/mobi/job.php");
		assertTrue(activity.goForwardView.isSelected());
		assertFalse(activity.goBackView.isSelected());

		// returning true keeps the WebView from loading the sms: link; instead the SMS composer
		// opens with the number after "sms:" as "address"
		assertTrue(client.shouldOverrideUrlLoading(activity.webView, "sms:13900000001"));
		Intent sms = shadowOf(activity).getNextStartedActivity();
		assertEquals("vnd.android-dir/mms-sms", sms.getType());
		assertEquals("13900000001", sms.getStringExtra("address"));

		activity.findViewById(R.id.web_btn).performClick();
		assertEquals(CreateRecruitActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void publishChecksTheFormStoresThePostingAndOpensThePayment() {
		StubServer server = TestSupport.device();
		final CreateRecruitActivity activity = Robolectric.buildActivity(CreateRecruitActivity.class).setup().get();
		View publish = activity.findViewById(R.id.btn_submit);
		((EditText) activity.findViewById(R.id.recruit_title)).setText("缝纫工");
		// a title alone is not enough: publishing toasts recruit_input
		publish.performClick();
		assertEquals(activity.getString(R.string.recruit_input), ShadowToast.getTextOfLatestToast());
		activity.nameInput.setText("5");
		activity.phoneInput.setText("13900000008");
		activity.addressInput.setText("二号路");
		((EditText) activity.findViewById(R.id.recruit_require)).setText("熟练工");
		publish.performClick();
		assertTrue(activity.loadingDialog.isShowing());
		TestSupport.waitFor(() -> !activity.loadingDialog.isShowing());

		// the newest posting is this one; the requirement goes out as "yaoqu" and the phone as
		// "contact"
		Map<String, String> posting = server.postings().get(server.postings().size() - 1);
		assertEquals("缝纫工", posting.get("title"));
		assertEquals("熟练工", posting.get("yaoqu"));
		assertEquals("13900000008", posting.get("contact"));
		// read straight from the stub, the job list now carries the new title
		assertTrue(HttpUtil.httpGet("http://203.0.113.10/mobi/job.php").contains("缝纫工"));
		Intent payment = shadowOf(activity).getNextStartedActivity();
		assertEquals(WebActivity.class.getName(), payment.getComponent().getClassName());
		// payment opens in WebActivity with the page passed as "content", not as a url
		assertTrue(payment.getStringExtra("content").contains("未支付"));
	}
}

package trousers.zhangzhuan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import trousers.zhangzhuan.R;
import trousers.zhangzhuan.TestSupport;
import trousers.zhangzhuan.api.WeChatShare;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {

	private static final String DOWNLOAD_URL = "http://updates.example/download/app-latest.apk";

	/**
	 * builds a main screen with WeChat at the given versionCode, or without it for 0; the share
	 * singleton is cleared so nothing from an earlier test carries over
	 */
	private static MainActivity mainScreen(int weChatVersion) {
		TestSupport.device();
		WeChatShare.instance = null;
		if (weChatVersion > 0) {
			PackageInfo weChat = new PackageInfo();
			weChat.packageName = "com.tencent.mm";
			weChat.versionCode = weChatVersion;
			weChat.applicationInfo = new ApplicationInfo();
			weChat.applicationInfo.packageName = "com.tencent.mm";
			shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
		}
		final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// waits for the screen's start-up to set this tag before any share
		TestSupport.waitFor(() -> activity.tagView.getTag() != null);
		return activity;
	}

	/**
	 * opens the recommend dialog, picks one option, and checks that picking closes it
	 */
	private static void share(MainActivity activity, int button) {
		activity.findViewById(R.id.main_recommend).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(button).performClick();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void withoutWeChatTheInstallPromptOpensItsDownloadPage() {
		MainActivity activity = mainScreen(0);
		share(activity, R.id.img_wechat_friend);
		Dialog prompt = ShadowDialog.getLatestDialog();
		assertTrue(prompt.isShowing());
		// without WeChat the friend option brings up the install prompt instead
		assertEquals(activity.getString(R.string.wechat_hint), ((TextView) prompt.findViewById(R.id.dialog_text)).getText().toString());
		prompt.findViewById(R.id.dialog_ok).performClick();
		assertFalse(prompt.isShowing());
		Intent download = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, download.getAction());
		assertEquals("http://weixin.qq.com/d", download.getDataString());

		share(activity, R.id.img_wechat_circle);
		// the same prompt object shows again for moments on this screen
		assertTrue(prompt.isShowing());
		prompt.findViewById(R.id.dialog_cancel).performClick();
		assertFalse(prompt.isShowing());
		// cancel starts nothing
		assertNull(shadowOf(activity).getNextStartedActivity());

		share(activity, R.id.img_sms);
		// sms needs no WeChat; the body is share_wx_tit, then "下载:" and the download url
		Intent sms = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		assertEquals("smsto:", sms.getDataString());
		assertEquals(activity.getString(R.string.share_wx_tit) + "下载:" + DOWNLOAD_URL, sms.getStringExtra("sms_body"));

		// once this screen is closed, the next one gets a prompt of its own
		activity.finish();
		final MainActivity next = Robolectric.buildActivity(MainActivity.class).setup().get();
		TestSupport.waitFor(() -> next.tagView.getTag() != null);
		share(next, R.id.img_wechat_friend);
		// the prompt belongs to the screen that showed it, not to the finished one
		assertSame(next, ShadowDialog.getLatestDialog().getOwnerActivity());
	}

	@Test
	public void withWeChatTheAnswerComesBackThroughTheEntryActivity() {
		// 553779201 here and 553779200 in the older-WeChat test sit on either side of the version
		// moments sharing needs
		MainActivity activity = mainScreen(553779201);
		share(activity, R.id.img_wechat_circle);
		// the reply comes back as an intent to WXEntryActivity, and nothing is toasted before it
		// runs
		Intent answer = shadowOf(activity).getNextStartedActivity();
		assertEquals(WXEntryActivity.class.getName(), answer.getComponent().getClassName());
		assertNull(ShadowToast.getLatestToast());

		WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, answer).setup().get();
		assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
		// the first broadcast of this test; the entry toasts, broadcasts and finishes
		assertEquals("modelsprout.zhangzhuan.wxshare", shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0).getAction());
		assertTrue(entry.isFinishing());
	}

	@Test
	public void olderWeChatSharesWithFriendsButNotToMoments() {
		MainActivity activity = mainScreen(553779200);
		share(activity, R.id.img_wechat_friend);
		assertNull(ShadowToast.getLatestToast());
		assertEquals(WXEntryActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		share(activity, R.id.img_wechat_circle);
		assertEquals("当前微信版本不支持分享朋友圈", ShadowToast.getTextOfLatestToast());
	}
}

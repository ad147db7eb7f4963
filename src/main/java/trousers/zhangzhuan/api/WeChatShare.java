/*
 * Lazily created singleton around the WeChat SDK's IWXAPI handle, used to share web pages. The
 * constructor creates the handle and records whether the installed WeChat reports support for
 * timeline sharing. shareWebpage first checks whether the WeChat package is installed. If it is
 * not, it shows a prompt dialog built from the wechat_dialog layout. Otherwise it registers the
 * app id and sends a webpage message to either a chat or the timeline. handleIntent passes
 * incoming intents back to the same handle.
 */
package trousers.zhangzhuan.api;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;

import trousers.zhangzhuan.R;
import trousers.zhangzhuan.activity.ShoeApplication;

public final class WeChatShare {
	// 支持分享到朋友圈的最低微信版本
	final int apiVersion = 553779201;
	final String appId = "YOUR_WECHAT_APP_ID";
	private IWXAPI api = null;
	boolean timelineSupported = false;
	Dialog shareDialog;
	final String downloadUrl = "http://weixin.qq.com/d";
	final String wechatPackage = "com.tencent.mm";

	public static WeChatShare instance;

	private WeChatShare(Context ctx) {
		api = WXAPIFactory.createWXAPI(ctx, appId);
		// Timeline sharing is allowed only when the supported API level that WeChat reports is at
		// least apiVersion.
		if (api.getWXAppSupportAPI() < apiVersion) {
			timelineSupported = false;
		} else {
			timelineSupported = true;
		}
	}

	/**
	 * The first caller's ctx creates the API handle; contexts passed on later calls are ignored.
	 */
	public static WeChatShare getInstance(Context ctx) {
		if (instance == null) {
			instance = new WeChatShare(ctx);
		}
		return instance;
	}

	private static boolean isWechatInstalled(Context context) {
		try {
			// getPackageInfo throws NameNotFoundException when the package is absent, and that
			// case maps to false.
			PackageInfo packageInfo = context.getPackageManager()
					.getPackageInfo("com.tencent.mm", 0);
			if (packageInfo != null) {
				return true;
			}
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
		return false;
	}

	/**
	 * When WeChat is missing, a dialog is built and reused while the same ctx asks; another ctx
	 * gets a new one.
	 */
	public final void shareWebpage(Context ctx, String title, String desc,
			byte[] thumb, String pageUrl, boolean shareToTimeline) {
		if (!isWechatInstalled(ctx)) {
			if (shareDialog == null || shareDialog.getOwnerActivity() != ctx) {
				shareDialog = new Dialog(ctx, R.style.menu_dialog);
				// ctx is cast to Activity here and again below, so this path needs an Activity
				// context.
				shareDialog.setOwnerActivity((Activity) ctx);
				View dialogContent = LayoutInflater.from(ctx).inflate(
						R.layout.wechat_dialog, null);
				View cancelBtn = dialogContent
						.findViewById(R.id.dialog_cancel);
				cancelBtn.setOnClickListener(new DismissClickListener(this));

				View okBtn = dialogContent
						.findViewById(R.id.dialog_ok);
				okBtn.setOnClickListener(new ShareClickListener(this, ctx));

				shareDialog.setContentView(dialogContent);

				TextView tv = (TextView) dialogContent
						.findViewById(R.id.dialog_text);
				tv.setText(ctx.getString(R.string.wechat_hint));

				Window dialogWindow = shareDialog.getWindow();
				WindowManager.LayoutParams lp = dialogWindow.getAttributes();

				// The dialog takes 80% of the screen width, e.g. a screen 1080 px wide gives 864
				// px.
				double width = ShoeApplication.getScreenWidth((Activity) ctx) * 0.8;
				lp.width = (int) width;
				dialogWindow.setAttributes(lp);
			}
			shareDialog.show();
		} else {
			// A failed registration only shows a toast; the message is still built and sent
			// afterwards.
			if (!api.registerApp(appId)) {
				Toast.makeText(ctx, "注册微信分享失败", Toast.LENGTH_SHORT).show();
			}
			WXWebpageObject webPage = new WXWebpageObject();
			webPage.webpageUrl = pageUrl;
			WXMediaMessage message = new WXMediaMessage(webPage);
			message.title = title;
			message.description = desc;
			message.thumbData = thumb;

			SendMessageToWX.Req request = new SendMessageToWX.Req();
			// The transaction id is the page URL followed by the current milliseconds, or the
			// milliseconds alone when pageUrl is null, so each request gets its own id.
			request.transaction = pageUrl == null ? String.valueOf(System
					.currentTimeMillis()) : pageUrl
					+ System.currentTimeMillis();
			request.message = message;
			// When the timeline is requested but unsupported, scene is left at its default rather
			// than set to 0 or 1.
			if (shareToTimeline) {
				if (timelineSupported) {
					// In this SDK, scene 1 is the timeline and 0 is a chat session.
					request.scene = 1;
				} else {
					Toast.makeText(ctx, "当前微信版本不支持分享朋友圈", Toast.LENGTH_SHORT)
							.show();
				}
			} else {
				request.scene = 0;
			}
			api.sendReq(request);
		}
	}

	public final void handleIntent(Intent intent, IWXAPIEventHandler listener) {
		// Delegates to the SDK, which reports any request or response carried in the intent to
		// listener.
		api.handleIntent(intent, listener);
	}
}

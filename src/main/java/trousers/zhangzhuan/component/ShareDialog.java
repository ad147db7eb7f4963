/*
 * Shows a share dialog at 80% of the screen width with three buttons: WeChat friend, WeChat
 * moments and SMS. Call setShareUrl before a button is tapped, because every option sends that
 * link. The two WeChat options build a webpage share from string resources, the launcher icon as
 * PNG bytes and the link. The WeChat helper is created on first use and kept. Every click ends by
 * dismissing the dialog.
 */
package trousers.zhangzhuan.component;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import trousers.zhangzhuan.R;
import trousers.zhangzhuan.activity.ShoeApplication;
import trousers.zhangzhuan.api.ImageUtils;
import trousers.zhangzhuan.api.WeChatShare;

public final class ShareDialog extends Dialog implements View.OnClickListener {
	WeChatShare shareHelper;
	Context context;
	String shareUrl;

	public ShareDialog(Context context) {
		super(context, R.style.MyDialog);
		this.context = context;
		setContentView(R.layout.shareview);
		findViewById(R.id.img_wechat_friend).setOnClickListener(this);
		findViewById(R.id.img_wechat_circle).setOnClickListener(this);
		findViewById(R.id.img_sms).setOnClickListener(this);
		// Tapping outside leaves the dialog open, so it closes through a button tap.
		setCanceledOnTouchOutside(false);
		Window window = getWindow();
		WindowManager.LayoutParams p = window.getAttributes();
		// The context must be an Activity for this cast; for example, a 1080px-wide screen gives
		// an 864px-wide dialog.
		p.width = (int) (ShoeApplication
				.getScreenWidth((Activity) context) * 0.8);
		window.setAttributes(p);
	}

	public final void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}

	public final void dismiss() {
		// Guarded so dismissing twice, as onClick does after any tap, is harmless.
		if (isShowing()) {
			super.dismiss();
		}
	}

	public final void onClick(View v) {
		Bitmap shareImage;
		switch (v.getId()) {
		case R.id.img_wechat_friend:
			if (this.shareHelper == null) {
				this.shareHelper = WeChatShare.getInstance(this.context);
			}
			shareImage = BitmapFactory.decodeResource(this.context
					.getResources(), R.drawable.ic_launcher);
			// The final false shares with a friend; the moments button passes true. The context
			// is the activity: the install prompt needs one.
			this.shareHelper.shareWebpage(this.context, getContext().getString(R.string.xs_desc),
					getContext().getString(R.string.share_wx_tit), ImageUtils.bitmapToPngBytes(shareImage),
					this.shareUrl, false);
			break;
		case R.id.img_wechat_circle:
			if (this.shareHelper == null) {
				this.shareHelper = WeChatShare.getInstance(getContext());
			}
			shareImage = BitmapFactory.decodeResource(getContext()
					.getResources(), R.drawable.ic_launcher);
			this.shareHelper
					.shareWebpage(this.context, getContext().getString(
							R.string.xs_desc), getContext().getString(
							R.string.share_wx_tit),
							ImageUtils.bitmapToPngBytes(shareImage),
							this.shareUrl, true);
			break;
		case R.id.img_sms:
			String title = getContext().getString(R.string.share_wx_tit);
			// Opens an SMS composer with no recipient; the body is the share title, a download
			// label and the link.
			getContext().startActivity(
					new Intent("android.intent.action.SENDTO", Uri
							.parse("smsto:")).putExtra("sms_body", title + "下载:" + this.shareUrl));
			break;
		}
		dismiss();
	}

	public final void show() {
		// Skips the call when the dialog is already visible.
		if (!isShowing()) {
			super.show();
		}
	}
}

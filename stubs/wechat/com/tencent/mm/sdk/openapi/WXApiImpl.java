// Stand-in for WeChat's share SDK: the api. It reads the installed com.tencent.mm package, and a
// sent request comes back to the app's WXEntryActivity with code 0, as WeChat does.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

final class WXApiImpl implements IWXAPI {
	static final String WECHAT_PACKAGE = "com.tencent.mm";
	static final String EXTRA_CODE = "wechat_stub_code";
	static final String EXTRA_TRANSACTION = "wechat_stub_transaction";

	private final Context context;
	private String appId;

	WXApiImpl(Context context, String appId) {
		this.context = context;
		this.appId = appId;
	}

	public int getWXAppSupportAPI() {
		try {
			return context.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			return 0;
		}
	}

	public boolean registerApp(String appId) {
		this.appId = appId;
		return getWXAppSupportAPI() > 0;
	}

	public boolean sendReq(SendMessageToWX.Req request) {
		if (appId == null || getWXAppSupportAPI() == 0 || request.message == null) {
			return false;
		}
		// WeChat answers by starting the app's entry activity with the result.
		Intent answer = new Intent();
		// Real WeChat answers through the app's .wxapi.WXEntryActivity; this stub starts
		// .activity.WXEntryActivity instead.
		answer.setClassName(context, context.getPackageName() + ".activity.WXEntryActivity");
		answer.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		answer.putExtra(EXTRA_CODE, 0);
		answer.putExtra(EXTRA_TRANSACTION, request.transaction);
		context.startActivity(answer);
		return true;
	}

	public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
		if (intent == null || !intent.hasExtra(EXTRA_CODE)) {
			return false;
		}
		BaseResp response = new BaseResp();
		response.errCode = intent.getIntExtra(EXTRA_CODE, -1);
		handler.onResp(response);
		return true;
	}
}

// Stand-in for WeChat's share SDK: the api factory. The api reads the installed com.tencent.mm
// package, and a sent request comes back to the app's WXEntryActivity with code 0, as WeChat does.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

public final class n implements e {
	static final String WECHAT_PACKAGE = "com.tencent.mm";
	static final String EXTRA_CODE = "wechat_stub_code";
	static final String EXTRA_TRANSACTION = "wechat_stub_transaction";

	private final Context context;
	private String appId;

	private n(Context context, String appId) {
		this.context = context;
		this.appId = appId;
	}

	public static e a(Context context, String appId) {
		return new n(context, appId);
	}

	public int a() {
		try {
			return context.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			return 0;
		}
	}

	public boolean a(String appId) {
		this.appId = appId;
		return a() > 0;
	}

	public boolean a(j request) {
		if (appId == null || a() == 0 || request.b == null) {
			return false;
		}
		// WeChat answers by starting the app's entry activity with the result.
		Intent answer = new Intent();
		answer.setClassName(context, context.getPackageName() + ".activity.WXEntryActivity");
		answer.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		answer.putExtra(EXTRA_CODE, 0);
		answer.putExtra(EXTRA_TRANSACTION, request.a);
		context.startActivity(answer);
		return true;
	}

	public boolean a(Intent intent, f handler) {
		if (intent == null || !intent.hasExtra(EXTRA_CODE)) {
			return false;
		}
		b response = new b();
		response.a = intent.getIntExtra(EXTRA_CODE, -1);
		handler.a(response);
		return true;
	}
}

// Stand-in for WeChat's share SDK (a sign-in and share service that can't be had here): only the
// members that WeChatShare and WXEntryActivity call, under the names they use. This is the api.
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

public interface e {
	/** The API level that the installed WeChat supports, 0 when it is missing. */
	int a();

	/** Registers the app id; false when WeChat is missing. */
	boolean a(String appId);

	/** Sends a request to WeChat. */
	boolean a(j request);

	/** Hands WeChat's answer in the intent to the handler; false when the intent holds none. */
	boolean a(Intent intent, f handler);
}

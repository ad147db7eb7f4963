// Stand-in for WeChat's share SDK (a sign-in and share service that can't be had here): only the
// members that WeChatShare and WXEntryActivity call. This is the api.
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

public interface IWXAPI {
	/** The API level that the installed WeChat supports, 0 when it is missing. */
	int getWXAppSupportAPI();

	/** Registers the app id; false when WeChat is missing. */
	boolean registerApp(String appId);

	/** Sends a request to WeChat. */
	boolean sendReq(SendMessageToWX.Req request);

	/** Hands WeChat's answer in the intent to the handler; false when the intent holds none. */
	boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}

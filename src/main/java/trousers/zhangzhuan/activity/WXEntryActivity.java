/*
 * Hands its launching intent, and any later one, to the WeChat share handler with itself as the
 * callback; onResp reacts to the result and always closes the activity.
 */
package trousers.zhangzhuan.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.tencent.mm.sdk.openapi.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

import trousers.zhangzhuan.api.WeChatShare;

/**
 * Receives the share result callback from WeChat.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

	@Override
	public final void onResp(BaseResp response) {
		switch(response.errCode) {
		// Only error code 0 shows a toast and broadcasts the share-done intent; every other code
		// just finishes.
		case 0:
			Toast.makeText(this, "发送成功", Toast.LENGTH_LONG).show();
			sendBroadcast(new Intent("modelsprout.zhangzhuan.wxshare"));
			break;
		}
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		WeChatShare.getInstance(this).handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		setIntent(intent);
		WeChatShare.getInstance(this).handleIntent(intent, this);
	}
}

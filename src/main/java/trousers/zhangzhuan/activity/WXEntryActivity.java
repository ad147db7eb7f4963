package trousers.zhangzhuan.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;
import trousers.zhangzhuan.api.WeChatShare;

/**
 * Receives the share result callback; the interface and field names are used as they stand in the
 * WeChat SDK.
 */
public class WXEntryActivity extends Activity implements com.tencent.mm.sdk.openapi.f {

	@Override
	public final void a(com.tencent.mm.sdk.openapi.b response) {
		// Only code 0 shows a toast and broadcasts; every other result just closes the screen.
		switch(response.a) {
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

		// Replaces the stored intent so later getIntent calls see the newest callback.
		setIntent(intent);
		WeChatShare.getInstance(this).handleIntent(intent, this);
	}
}

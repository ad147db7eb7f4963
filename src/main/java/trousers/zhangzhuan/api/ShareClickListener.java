package trousers.zhangzhuan.api;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * The install prompt's OK: closes the prompt and opens WeChat's download page.
 */
final class ShareClickListener implements View.OnClickListener {
	final WeChatShare share;
	private final Context context;

	ShareClickListener(WeChatShare owner, Context context) {
		share = owner;
		this.context = context;
	}

	@Override
	public final void onClick(View v) {
		// The prompt is closed before the download page opens.
		share.shareDialog.dismiss();
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(share.downloadUrl)));
	}
}

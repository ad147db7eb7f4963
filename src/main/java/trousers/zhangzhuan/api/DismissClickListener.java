/*
 * Cancel-button handler that closes the share dialog held by the owning WeChatShare instance.
 */
package trousers.zhangzhuan.api;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {
	final WeChatShare share;

	DismissClickListener(WeChatShare owner) {
		super();
		share = owner;
	}

	@Override
	public final void onClick(View v) {
		share.shareDialog.dismiss();
	}
}

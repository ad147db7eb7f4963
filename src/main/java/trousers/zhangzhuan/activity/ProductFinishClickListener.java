/*
 * Finishes the EnterpriseProductActivity it was built with whenever its view is clicked.
 */
package trousers.zhangzhuan.activity;

import android.view.View;

final class ProductFinishClickListener implements View.OnClickListener {
	final EnterpriseProductActivity activity;
	ProductFinishClickListener(EnterpriseProductActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}

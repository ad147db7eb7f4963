/*
 * Finishes the EnterpriseActivity it was built with whenever its view is clicked.
 */
package trousers.zhangzhuan.activity;

import android.view.View;

final class EnterpriseFinishClickListener implements View.OnClickListener {
	final EnterpriseActivity activity;
	EnterpriseFinishClickListener(EnterpriseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
	
}

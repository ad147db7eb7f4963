/*
 * Sends the user to LoginActivity for a result with request code 1; LoginResultRunnable sets
 * RESULT_OK there once a login succeeds.
 */
package trousers.zhangzhuan.activity;

import android.content.Intent;
import android.view.View;

final class LoginLaunchClickListener implements View.OnClickListener {
	final EnterpriseActivity activity;
	LoginLaunchClickListener(EnterpriseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// 需要登录
		Intent intent = new Intent(activity, LoginActivity.class);
		activity.startActivityForResult(intent, 1);
	}
	
}

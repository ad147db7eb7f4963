/*
 * Opens MainActivity and finishes the welcome activity when clicked, so back does not return to
 * it.
 */
package trousers.zhangzhuan.activity;

import android.content.Intent;
import android.view.View;

final class StartMainClickListener implements View.OnClickListener {
	final WelcomeActivity activity;
	StartMainClickListener(WelcomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// 转到主页面
		Intent intent = new Intent(activity, MainActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}
	
}

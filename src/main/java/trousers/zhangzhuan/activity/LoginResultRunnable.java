/*
 * Applies a login response on the UI thread, but only while LoginActivity's loading dialog is
 * still showing; if it was already dismissed, the response is dropped. A success code leads to one
 * of three outcomes. listStatus 1 opens the captcha dialog. A non-null userMap saves the login and
 * finishes the activity. Otherwise only the optional message toast appears.
 */
package trousers.zhangzhuan.activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import java.util.HashMap;

import trousers.zhangzhuan.R;
import trousers.zhangzhuan.model.ApiResult;
import trousers.zhangzhuan.api.ResultCode;

final class LoginResultRunnable implements Runnable {
	final LoginThread owner;
	private final ApiResult result;
	private final int listStatus;
	private final HashMap<String, String> userMap;
	private final String username;
	private final String code;
	LoginResultRunnable(LoginThread owner, ApiResult result, int listStatus, HashMap<String, String> userMap, String username, String code) {
		this.owner = owner;
		this.result = result;
		this.listStatus = listStatus;
		this.userMap = userMap;
		this.username = username;
		this.code = code;
	}

	@Override
	public final void run() {
		if (owner.activity.loadingDialog.isShowing()) {
			// 停止加载提示
			owner.activity.loadingDialog.dismiss();

			if (result == null) {
				Toast.makeText(owner.activity, owner.activity.getString(R.string.api_fail), Toast.LENGTH_SHORT).show();
			} else {
				if (result.getCode() == ResultCode.SUCCESS.ordinal()) {
					if (listStatus == 1) {
						// 需要输入验证码
						LoginActivity.showCodeDialog(owner.activity);
					} else if (userMap != null) {
						if (owner.activity.codeDialog != null && owner.activity.codeDialog.isShowing()) {
							owner.activity.codeDialog.dismiss();
						}

						// Only the username and the captcha code are stored, and any saved
						// password is removed; the file name comes from R.string.local_file.
						SharedPreferences.Editor editor = owner.activity.getSharedPreferences(owner.activity.getString(R.string.local_file), Context.MODE_PRIVATE).edit();
						editor.putString("username", username);
						editor.remove("password");
						editor.putString("code", code);

						// 缓存用户信息
						ShoeApplication.cacheMap = userMap;

						// The edits are written synchronously with commit, after the user map is
						// cached and before RESULT_OK is set and the activity finishes.
						editor.commit();
						owner.activity.setResult(Activity.RESULT_OK);
						owner.activity.finish();
					}
					// 有返回消息时提示文本
					final String loginMsg = result.getMessage();
					if (loginMsg != null && loginMsg.length() > 0) {
						Toast.makeText(owner.activity, loginMsg, Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(owner.activity, result.getMessage(), Toast.LENGTH_SHORT).show();
				}
			}
		}
	}
	
}

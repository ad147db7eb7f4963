/*
 * Performs a login off the UI thread. Username, password and captcha go as URL-encoded query
 * parameters in a GET request, and the response is parsed. The outcome is posted to
 * LoginResultRunnable on the UI thread. listStatus stays -1 and userMap stays null unless the code
 * is SUCCESS.
 */
package trousers.zhangzhuan.activity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

import trousers.zhangzhuan.model.ApiResult;
import trousers.zhangzhuan.api.HttpUtil;
import trousers.zhangzhuan.api.JsonParser;
import trousers.zhangzhuan.api.ResultCode;

final class LoginThread extends Thread {
	final LoginActivity activity;
	private final String username;
	private final String password;
	private final String captcha;
	LoginThread(LoginActivity activity, String username, String password, String captcha) {
		this.activity = activity;
		this.username = username;
		this.password = password;
		this.captcha = captcha;
	}

	@Override
	public final void run() {
		// 请求登录并解析返回值
		String content = HttpUtil.httpGet("http://203.0.113.10/mobi/login.php?username=" + encodeParam(username) + "&password=" + encodeParam(password) + "&captcha=" + encodeParam(captcha));
		ApiResult result = null;
		HashMap<String, String> userMap = null;
		int listStatus = -1;
		if (content != null) result = JsonParser.parseResult(content);

		if (result != null && result.getCode() == ResultCode.SUCCESS.ordinal()) {
			// 获取用户登录信息成功
			listStatus = JsonParser.parseListStatus(result.getData());
			// A listStatus of 1 leads to the captcha dialog, so user info is parsed only for other
			// values.
			if (listStatus != 1) {
				// 解析用户信息
				userMap = JsonParser.parseUserInfo(result.getData());
			}
		}

		activity.runOnUiThread(new LoginResultRunnable(this, result, listStatus, userMap, username, captcha));
	}

	/**
	 * Returns null for null input, otherwise form-encodes as UTF-8, e.g. "a b&c" becomes
	 * "a+b%26c". Java guarantees UTF-8 support, so the IllegalStateException path is not expected
	 * to run.
	 */
	private static String encodeParam(String value) {
		if (value == null) {
			return null;
		}
		try {
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
	
}

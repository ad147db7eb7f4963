package trousers.zhangzhuan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import trousers.zhangzhuan.R;
import trousers.zhangzhuan.TestSupport;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

	@Test
	public void wrongPasswordThenCodeThenLoggedIn() {
		StubServer server = TestSupport.device();
		// cleared first, so the id checked at the end can only come from this login
		ShoeApplication.cacheMap = null;
		final LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
		activity.usernameInput.setText("demo");
		activity.passwordInput.setText("wrong");
		activity.findViewById(R.id.login_submit).performClick();
		// the loading dialog opens on the click itself; the wait covers the server's answer
		assertTrue(activity.loadingDialog.isShowing());
		TestSupport.waitFor(() -> !activity.loadingDialog.isShowing());
		assertEquals("密码错误", ShadowToast.getTextOfLatestToast());

		// the server now asks for a code
		activity.passwordInput.setText("secret");
		activity.findViewById(R.id.login_submit).performClick();
		// codeDialog stays null until the server first asks for a code
		TestSupport.waitFor(() -> activity.codeDialog != null && activity.codeDialog.isShowing());
		activity.codeDialog.findViewById(R.id.verifyDialogOK).performClick();
		// confirming with the field still empty only toasts empty_string
		assertEquals(activity.getString(R.string.empty_string), ShadowToast.getTextOfLatestToast());
		activity.codeDialog.findViewById(R.id.verifyDialogCancel).performClick();
		assertFalse(activity.codeDialog.isShowing());

		activity.findViewById(R.id.login_submit).performClick();
		TestSupport.waitFor(() -> activity.codeDialog.isShowing());
		// read after the dialog shows, so it is the code sent for this attempt
		String code = server.lastCode();
		activity.verifyCodeInput.setText(code);
		activity.codeDialog.findViewById(R.id.verifyDialogOK).performClick();
		TestSupport.waitFor(() -> activity.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		assertEquals("100", ShoeApplication.cacheMap.get("id"));
		SharedPreferences prefs = activity.getSharedPreferences(activity.getString(R.string.local_file), Context.MODE_PRIVATE);
		assertEquals("demo", prefs.getString("username", null));
		// the password is not kept; the username and the accepted code are
		assertNull(prefs.getString("password", null));
		assertEquals(code, prefs.getString("code", null));
	}
}

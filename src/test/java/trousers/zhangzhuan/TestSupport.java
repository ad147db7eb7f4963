package trousers.zhangzhuan;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.telephony.TelephonyManager;

import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import stubserver.StubServer;

/**
 * The device's part in tests: the server stand-in with fresh data, the phone's id, and waiting for
 * the app's background threads.
 */
public final class TestSupport {
	public static final String DEVICE_ID = "860000000000001";

	/**
	 * reset gives each test fresh data. The permission is granted before the id is set, so reading
	 * the id succeeds.
	 */
	public static StubServer device() {
		StubServer server = StubServer.start();
		server.reset();
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(DEVICE_ID);
		return server;
	}

	/** Runs the main looper until the condition holds, for at most ten seconds. */
	public static void waitFor(Callable<Boolean> condition) {
		// The deadline is ten seconds from now.
		long end = System.currentTimeMillis() + 10000;
		try {
			while (true) {
				// Idle first, so results posted by background threads run before the check.
				shadowOf(Looper.getMainLooper()).idle();
				if (condition.call()) {
					return;
				}
				if (System.currentTimeMillis() > end) {
					// fail throws an Error, not an Exception, so it passes the catch below
					// unchanged.
					fail("timed out waiting");
				}
				Thread.sleep(20);
			}
		} catch (Exception e) {
			// Exceptions from the condition or from sleep become test failures.
			throw new AssertionError(e);
		}
	}
}

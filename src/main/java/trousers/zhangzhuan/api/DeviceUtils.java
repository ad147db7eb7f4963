package trousers.zhangzhuan.api;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * The phone's id, read from the TelephonyManager as ImageUtils does.
 */
public final class DeviceUtils
{
    /**
     * Null until init runs.
     */
    private static String deviceId;

    public static void init(Context context)
    {
        // Needs READ_PHONE_STATE. Without it, TelephonyManager throws a SecurityException.
        deviceId = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
    }

    public static String getDeviceId()
    {
        return deviceId;
    }
}

// Stand-in for a logger of the device-cloud SDK: writes to android.util.Log.
package com.calverex.sdk.ble.utils;

public class BLog {
    public static void i(java.lang.String p0, java.lang.String p1) { android.util.Log.i(p0, p1); }
    public static void d(java.lang.String p0, java.lang.String p1) { android.util.Log.d(p0, p1); }
    public static void e(java.lang.String p0, java.lang.String p1) { android.util.Log.e(p0, p1); }
}

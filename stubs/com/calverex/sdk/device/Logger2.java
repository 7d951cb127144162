// Stand-in for a logger of the device-cloud SDK: writes to android.util.Log.
package com.calverex.sdk.device;

public class Logger2 {
    public static void d(java.lang.String p0, java.lang.String p1) { android.util.Log.d(p0, p1); }
    public static void i(java.lang.String p0, java.lang.String p1) { android.util.Log.i(p0, p1); }
    public static void e(java.lang.String p0, java.lang.String p1) { android.util.Log.e(p0, p1); }
    public static void w(java.lang.String p0, java.lang.String p1) { android.util.Log.w(p0, p1); }
    public static void error(java.lang.String p0, java.lang.String p1) { android.util.Log.e(p0, p1); }
    public static void info(java.lang.String p0, java.lang.String p1) { android.util.Log.i(p0, p1); }
}

// Stand-in for a logger of the device-cloud SDK: writes to android.util.Log.
package com.calverex.smart.api.logger;

public class LogUtil {
    public static void d(java.lang.String p0, java.lang.String p1) { android.util.Log.d(p0, p1); }
    public static void w(java.lang.String p0, java.lang.String p1) { android.util.Log.w(p0, p1); }
    public static void e(java.lang.String p0, java.lang.String p1) { android.util.Log.e(p0, p1); }
    /**
     * This and the next overload write nothing, unlike the two-argument ones.
     */
    public static void w(java.lang.String p0, java.lang.String p1, java.lang.Exception p2) {}
    public static void e(java.lang.String p0, java.lang.String p1, java.lang.Exception p2) {}
}

// Stand-in for a logger of the device-cloud SDK: writes to android.util.Log.
package com.calverex.utilscore.logger;

public class ThingLogUtil {
    public static void w(java.lang.String p0, java.lang.String p1) { android.util.Log.w(p0, p1); }
    public static void d(java.lang.String p0, java.lang.String p1) { android.util.Log.d(p0, p1); }
}

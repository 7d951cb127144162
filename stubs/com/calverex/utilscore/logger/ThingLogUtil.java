// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.utilscore.logger;

public class ThingLogUtil {
    public static void w(java.lang.String p0, java.lang.String p1) {}
    public static void d(java.lang.String p0, java.lang.String p1) {}
}

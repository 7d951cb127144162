// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.smart.api.logger;

public class LogUtil {
    public static void d(java.lang.String p0, java.lang.String p1) {}
    public static void w(java.lang.String p0, java.lang.String p1) {}
    public static void e(java.lang.String p0, java.lang.String p1) {}
    public static void w(java.lang.String p0, java.lang.String p1, java.lang.Exception p2) {}
    public static void e(java.lang.String p0, java.lang.String p1, java.lang.Exception p2) {}
}

// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.smart.jsbridge.utils;

public class ThingWebUtils {
    public static boolean isSafeUrlWithType(java.lang.String p0) { return false; }
    public static boolean canUseWebView(java.lang.Object p0) { return false; }
}

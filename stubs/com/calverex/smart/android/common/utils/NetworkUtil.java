// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.smart.android.common.utils;

public class NetworkUtil {
    public static String getNetConnType(java.lang.Object p0) { return null; }
    public static Object networkAvailable(java.lang.Object p0) { return null; }
}

// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.smart.android.common.utils;

public class WiFiUtil {
    public static String getCurrentSSID(java.lang.Object p0) { return null; }
}

// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.smart.android.device.utils;

public class ThingBleUtil {
    public static Object toLowMac(java.lang.String p0) { return null; }
    public static Object convertMac(java.lang.String p0) { return null; }
}

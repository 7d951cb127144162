// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.smart.android.common.utils;

public class ThingUtil {
    public static boolean checkHgwVersion(java.lang.Object p0, float p1) { return false; }
}

// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.sdk.ble.utils;

public class BLog {
    public static void i(java.lang.String p0, java.lang.String p1) {}
    public static void d(java.lang.String p0, java.lang.String p1) {}
    public static void e(java.lang.String p0, java.lang.String p1) {}
}

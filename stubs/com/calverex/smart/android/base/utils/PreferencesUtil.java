// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.smart.android.base.utils;

public class PreferencesUtil {
    public static Object getBoolean(java.lang.String p0, boolean p1) { return null; }
    public static Object getString(java.lang.String p0, java.lang.String p1) { return null; }
    public static void set(java.lang.String p0, boolean p1) {}
}

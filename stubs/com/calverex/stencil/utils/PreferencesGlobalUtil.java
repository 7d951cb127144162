// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.stencil.utils;

public class PreferencesGlobalUtil {
    public static Object getBoolean(java.lang.String p0) { return null; }
    public static void set(java.lang.String p0, boolean p1) {}
    public static Object getString(java.lang.String p0) { return null; }
}

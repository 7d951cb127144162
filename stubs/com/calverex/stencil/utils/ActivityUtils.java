// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.stencil.utils;

public class ActivityUtils {
    public static void startActivity(android.app.Activity p0, android.content.Intent p1, int p2, boolean p3) {}
    public static void back(android.app.Activity p0) { p0.finish(); }
}

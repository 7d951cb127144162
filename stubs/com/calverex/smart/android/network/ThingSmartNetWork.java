// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.smart.android.network;

public class ThingSmartNetWork {
    public static boolean needLogin(java.lang.String p0) { return false; }
}

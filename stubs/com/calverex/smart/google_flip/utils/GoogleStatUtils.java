// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.smart.google_flip.utils;

public class GoogleStatUtils {
    public static void setActionsEvent(java.lang.String p0, java.lang.String p1) {}
    public static void setPageTimeEvent(java.lang.String p0, long p1) {}
}

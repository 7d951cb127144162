// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.sdk.bluetooth;

public class qqdpqqd {
    public static void qddqppb(java.lang.String p0, java.lang.String p1) {}
    public static void bdpdqbp(java.lang.String p0, java.lang.String p1) {}
}

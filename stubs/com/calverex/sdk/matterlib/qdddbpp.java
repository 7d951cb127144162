// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.sdk.matterlib;

public class qdddbpp {
    public static Object pdqppqb() { return null; }
    public static String bdpdqbp(java.lang.String p0, Object p1) { return null; }
    public static void pdqppqb(java.lang.String p0) {}
    public static void pdqppqb(java.lang.String p0, java.lang.String p1) {}
}

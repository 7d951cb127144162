// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.sdk.matter.util;

public class CertifiedUtil {
    public static void appendLog(java.lang.String p0, java.lang.String p1) {}
    public static void flushLog() {}
    public static boolean isCertifiedMode() { return false; }
    public static boolean isAttestationCheckEnabled() { return false; }
    public static void logStep(java.lang.String p0, java.lang.String p1) {}
    public static void pdqppqb(java.lang.String p0, java.lang.String p1) {}
    public static void recordLog(java.lang.String p0, java.lang.String p1) {}
    public static void printLog(java.lang.String p0, java.lang.String p1) {}
    public static void startRecord() {}
    public static void recordStep(java.lang.String p0, java.lang.String p1) {}
}

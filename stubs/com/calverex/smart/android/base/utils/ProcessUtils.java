// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.smart.android.base.utils;

public class ProcessUtils {
    public static String getProcessName(android.content.Context p0) { return null; }
}

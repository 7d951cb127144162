// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.smart.jsbridge.utils;

public class WebLog {
    public static void i(java.lang.String p0) {}
}

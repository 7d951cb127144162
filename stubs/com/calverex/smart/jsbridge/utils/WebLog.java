// Stand-in for a class of the device-cloud SDK (its core is not part of this app): the web
// container's log, on the platform log.
package com.calverex.smart.jsbridge.utils;

public class WebLog {
    public static void i(java.lang.String p0) { android.util.Log.i("WebLog", p0); }
}

// Stand-in for the call module's logger in the device-cloud SDK (its core is not part of this
// app): writes to android.util.Log.
package com.calverex.smart.call.module.api.util;

import android.util.Log;

public final class L {
    private L() {}
    public static void d(String tag, String msg) { Log.d(tag, String.valueOf(msg)); }
    public static void i(String tag, String msg) { Log.i(tag, String.valueOf(msg)); }
    public static void w(String tag, String msg) { Log.w(tag, String.valueOf(msg)); }
    public static void e(String tag, String msg) { Log.e(tag, String.valueOf(msg)); }
}

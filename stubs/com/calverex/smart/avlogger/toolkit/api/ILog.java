// Stand-in for a class of the device-cloud SDK (its core is not part of this app): the A/V
// logger ToolKit.L() hands out, writing to the platform log.
package com.calverex.smart.avlogger.toolkit.api;

import android.util.Log;

public class ILog {
    public void i(String tag, String msg) { Log.i(tag, String.valueOf(msg)); }
    public void e(String tag, String msg) { Log.e(tag, String.valueOf(msg)); }
}

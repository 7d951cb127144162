// Stand-in for a logger of the device-cloud SDK: writes to android.util.Log.
package com.calverex.smart.ipc.yuv.monitor.utils.log;

public class L {
    public static void d(java.lang.String p0, java.lang.String p1) { android.util.Log.d(p0, p1); }
}

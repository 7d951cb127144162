// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.smart.ipc.yuv.monitor.utils.log;

public class L {
    public static void d(java.lang.String p0, java.lang.String p1) {}
}

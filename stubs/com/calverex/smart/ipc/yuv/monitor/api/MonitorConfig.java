// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.smart.ipc.yuv.monitor.api;

public class MonitorConfig {
    public Object getMaxScaleFactor() { return null; }
    public Object getMinScaleFactor() { return null; }
    public boolean isScalable() { return false; }
    public boolean isSupportDoubleClick() { return false; }
}

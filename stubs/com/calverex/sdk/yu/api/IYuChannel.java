// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.sdk.yu.api;

public class IYuChannel {
    public Object onlineStatusChanged(java.lang.String p0, boolean p1, Object p2) { return null; }
    public void reportDps(java.lang.String p0, java.lang.String p1) {}
    public void offlineYuAndAddLocalDevice(java.lang.String p0) {}
    public void removeLocal(java.lang.String p0) {}
    public Object getStatus(java.lang.String p0) { return null; }
    public Object workStationStart() { return null; }
    public void start() {}
    public void release() {}
}

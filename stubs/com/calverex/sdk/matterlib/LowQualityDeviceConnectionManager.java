// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.sdk.matterlib;

public class LowQualityDeviceConnectionManager {
    private static final LowQualityDeviceConnectionManager SINGLETON = new LowQualityDeviceConnectionManager();
    public static LowQualityDeviceConnectionManager getInstance() { return SINGLETON; }
    public void addResolveTask(java.lang.String p0) {}
    public void startResolve() {}
    public void startConnection() {}
    public void addDevice(java.lang.String p0) {}
}

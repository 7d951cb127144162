// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.sdk.hardware;

public class DeviceReporter {
    private static final DeviceReporter SINGLETON = new DeviceReporter();
    public static DeviceReporter getInstance() { return SINGLETON; }
    public void reportDevice(java.lang.Object p0, java.lang.Object p1, java.lang.Object p2, java.lang.Object p3, Object p4, java.lang.Object p5, java.lang.Object p6, java.lang.Object p7) {}
}

// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.sdk.matter.presenter;

public class ThingMatterDeviceConnectManager implements com.calverex.smart.sdk.api.IThingMatterDeviceConnectManager {
    public static final ThingMatterDeviceConnectManager INSTANCE = new ThingMatterDeviceConnectManager();
    public boolean isOnline(java.lang.String p0) { return false; }
    public Object registerMatterOnlineListener(com.calverex.smart.sdk.api.MatterOnlineListener p0) { return null; }
    public Object getConnectedDevicePointer(long p0, long p1, Object p2) { return null; }
    private final java.util.Map<String, Long> operationalDeviceMap = new java.util.concurrent.ConcurrentHashMap<>();
    /** The devices found on the operational network, by device id (none without a Matter fabric). */
    public java.util.Map<String, Long> getOperationalDeviceMap() { return operationalDeviceMap; }
    public void disconnect(java.lang.String p0) {}
    public void unregisterMatterOnlineListener(com.calverex.smart.sdk.api.MatterOnlineListener p0) {}
}

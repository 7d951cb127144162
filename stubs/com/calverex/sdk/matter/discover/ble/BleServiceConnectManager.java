// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.sdk.matter.discover.ble;

public class BleServiceConnectManager {
    public static final BleServiceConnectManager INSTANCE = new BleServiceConnectManager();
    public void releaseConnectResource() {}
    public void registerConnectServiceListener(com.calverex.smart.sdk.api.IDiscoveryServiceListener p0) {}
    public void dealWithAutoScanResult(com.calverex.sdk.blescan.ScanLeBean p0, Object p1) {}
}

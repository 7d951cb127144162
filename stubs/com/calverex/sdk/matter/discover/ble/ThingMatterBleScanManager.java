// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.sdk.matter.discover.ble;

public class ThingMatterBleScanManager {
    public static final ThingMatterBleScanManager INSTANCE = new ThingMatterBleScanManager();
    public Object startScan(long p0, com.calverex.sdk.matterlib.MatterBleScanCallback p1) { return null; }
    public void stopScan() {}
}

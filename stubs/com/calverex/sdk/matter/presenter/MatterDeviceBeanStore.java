// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.sdk.matter.presenter;

public class MatterDeviceBeanStore {
    private static final MatterDeviceBeanStore SINGLETON = new MatterDeviceBeanStore();
    public static MatterDeviceBeanStore getInstance() { return SINGLETON; }
    public void saveDevice(com.calverex.smart.sdk.bean.ThingMatterDeviceBean p0) {}
}

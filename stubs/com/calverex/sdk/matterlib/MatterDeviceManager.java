// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.sdk.matterlib;

public class MatterDeviceManager {
    private static final MatterDeviceManager SINGLETON = new MatterDeviceManager();
    public static MatterDeviceManager getInstance() { return SINGLETON; }
    public com.calverex.smart.sdk.bean.ThingMatterDeviceBean getMatterDeviceBean(java.lang.String p0) { return null; }
}

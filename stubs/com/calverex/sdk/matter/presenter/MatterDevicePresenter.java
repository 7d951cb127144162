// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.sdk.matter.presenter;

public class MatterDevicePresenter {
    private static final MatterDevicePresenter SINGLETON = new MatterDevicePresenter();
    public static MatterDevicePresenter getInstance() { return SINGLETON; }
    public Object queryDeviceNodes(java.util.HashSet<java.lang.String> p0, com.calverex.smart.sdk.api.IThingDataCallback<java.util.ArrayList<com.calverex.smart.sdk.bean.DeviceNodeBean>> p1) { return null; }
    public void removeCachedDevice(java.lang.String p0) {}
    public void saveActiveDevice(com.calverex.smart.sdk.bean.DeviceBean p0, com.calverex.smart.sdk.bean.ThingMatterDeviceBean p1) {}
    public void writeAccessControlList(java.lang.String p0, Object p1) {}
}

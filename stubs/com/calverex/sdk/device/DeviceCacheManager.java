// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.sdk.device;

public class DeviceCacheManager {
    private static final DeviceCacheManager SINGLETON = new DeviceCacheManager();
    public static DeviceCacheManager getInstance() { return SINGLETON; }
    public static com.calverex.smart.sdk.bean.DeviceBean getDevice(java.lang.String p0) { return null; }
    public static boolean isBleSupported(com.calverex.smart.sdk.bean.DeviceBean p0) { return false; }
    public static boolean isBleUpgradeList(java.util.List<com.calverex.smart.android.device.bean.UpgradeInfoBean> p0) { return false; }
    public static void removeDevice(java.lang.String p0) {}
    public com.calverex.smart.sdk.bean.DeviceBean getDev(java.lang.String p0) { return null; }
}

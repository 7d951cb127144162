// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.sdk.device;

public class DeviceUtils {
    public static String getProductId(java.lang.String devId) { com.calverex.smart.sdk.bean.DeviceBean device = DeviceCacheManager.getDevice(devId); return device != null ? device.getProductId() : null; }
    public static boolean isLanOnline(java.lang.String p0) { return false; }
    public static boolean containsBleMeshUpgrade(java.util.List<com.calverex.smart.android.device.bean.UpgradeInfoBean> p0) { return false; }
    public static boolean isMeshGateway(com.calverex.smart.sdk.bean.DeviceBean p0) { return false; }
}

// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.sdk.device;

public class DeviceCache {
    private static final DeviceCache SINGLETON = new DeviceCache();
    public static DeviceCache getInstance() { return SINGLETON; }
    public com.calverex.smart.interior.device.bean.DeviceRespBean getDevRespBean(java.lang.String p0) { return null; }
}

// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.sdk.matter.business;

public class ModuleBusiness {
    public static final ModuleBusiness INSTANCE = new ModuleBusiness();
    /**
     * In this stub every device lookup from here to getDeviceRespBeanList returns a fixed null or
     * false, whatever the argument; only getThingDeviceInstance asks a plugin. The lists come back
     * null, not empty.
     */
    public com.calverex.smart.android.hardware.bean.HgwBean getCacheHgwBeanByDevId(java.lang.String p0) { return null; }
    public boolean isLocalOnline(java.lang.String p0) { return false; }
    public boolean isLowPower(java.lang.String p0) { return false; }
    public boolean isThingGateway(com.calverex.smart.sdk.bean.DeviceBean p0) { return false; }
    public com.calverex.smart.sdk.api.IThingDeviceListManager getThingDeviceInstance() { com.calverex.smart.interior.api.IThingDevicePlugin plugin = com.calverex.sdk.core.PluginManager.service(com.calverex.smart.interior.api.IThingDevicePlugin.class); return plugin != null ? plugin.getThingSmartDeviceInstance() : null; }
    public com.calverex.smart.interior.device.bean.DeviceRespBean getDeviceRespBean(java.lang.String p0) { return null; }
    public boolean isMatterOnline(java.lang.String p0) { return false; }
    public com.calverex.smart.sdk.bean.DeviceBean getDeviceBean(java.lang.String p0) { return null; }
    public java.util.List<com.calverex.smart.sdk.bean.DeviceBean> getDeviceBeanList() { return null; }
    public boolean isSubDevice(java.lang.String p0) { return false; }
    public boolean isThingWifiMatter(com.calverex.smart.interior.device.bean.DeviceRespBean p0) { return false; }
    public java.util.List<com.calverex.smart.interior.device.bean.DeviceRespBean> getDeviceRespBeanList() { return null; }
    /** A MAC address as colon-separated lowercase hex ("aa:bb:cc:dd:ee:ff"); empty for none. */
    public String getNacString(byte[] mac) {
        if (mac == null) return "";
        StringBuilder builder = new StringBuilder();
        for (byte b : mac) {
            if (builder.length() > 0) builder.append(':');
            builder.append(String.format("%02x", b & 0xFF));
        }
        return builder.toString();
    }
}

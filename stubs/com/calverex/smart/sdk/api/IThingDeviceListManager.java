// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.smart.sdk.api;

public class IThingDeviceListManager {
    /** The device of that id among the homes kept in memory, or null. */
    public com.calverex.smart.sdk.bean.DeviceBean getDev(java.lang.String p0) { return new com.calverex.smart.home.sdk.ThingDataManager().getDeviceBean(p0); }
    public Object queryDev(long p0, java.lang.String p1, com.calverex.smart.sdk.api.IThingDataCallback<com.calverex.smart.sdk.bean.DeviceBean> p2) { return null; }
    /** Listeners of each kind of device MQTT message; no device cloud sends any here. */
    private static final java.util.Map<Class<?>, java.util.List<com.calverex.smart.interior.device.IDeviceMqttProtocolListener<?>>> MQTT_LISTENERS = new java.util.concurrent.ConcurrentHashMap<>();
    public <T> Object registerDeviceMqttListener(java.lang.Class<T> p0, com.calverex.smart.interior.device.IDeviceMqttProtocolListener<T> p1) {
        MQTT_LISTENERS.computeIfAbsent(p0, k -> new java.util.concurrent.CopyOnWriteArrayList<>()).add(p1);
        return null;
    }
    public <T> void unRegisterDeviceMqttListener(java.lang.Class<T> p0, com.calverex.smart.interior.device.IDeviceMqttProtocolListener<T> p1) {
        java.util.List<com.calverex.smart.interior.device.IDeviceMqttProtocolListener<?>> listeners = MQTT_LISTENERS.get(p0);
        if (listeners != null) listeners.remove(p1);
    }
    public void registerDeviceHardwareResponseListener(java.lang.Object p0, Object p1) {}
    /** No product data reaches this stand-in: a product is never known. */
    public com.calverex.smart.sdk.bean.ProductBean getProductBeanByVer(java.lang.String productId, java.lang.String productVer) { return null; }
    public com.calverex.smart.sdk.bean.ProductStandardConfig getStandardProductConfig(java.lang.String productId) { return null; }
    /** No device cloud reply reaches this stand-in: a device's cloud record is never known. */
    public com.calverex.smart.interior.device.bean.DeviceRespBean getDevRespBean(java.lang.String devId) { return null; }
}

// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.smart.sdk.api;

public class IThingDeviceListManager {
    /** The device of that id among the homes kept in memory, or null. */
    public com.calverex.smart.sdk.bean.DeviceBean getDev(java.lang.String p0) { return new com.calverex.smart.home.sdk.ThingDataManager().getDeviceBean(p0); }
    public Object queryDev(long p0, java.lang.String p1, com.calverex.smart.sdk.api.IThingDataCallback<com.calverex.smart.sdk.bean.DeviceBean> p2) { return null; }
    public Object registerDeviceMqttListener(java.lang.Class<com.calverex.smart.interior.device.confusebean.MQ_1_ConnectStatusChangeBean> p0, com.calverex.smart.interior.device.IDeviceMqttProtocolListener<com.calverex.smart.interior.device.confusebean.MQ_1_ConnectStatusChangeBean> p1) { return null; }
    public void registerDeviceHardwareResponseListener(java.lang.Object p0, Object p1) {}
    /** No product data reaches this stand-in: a product is never known. */
    public com.calverex.smart.sdk.bean.ProductBean getProductBeanByVer(java.lang.String productId, java.lang.String productVer) { return null; }
    public com.calverex.smart.sdk.bean.ProductStandardConfig getStandardProductConfig(java.lang.String productId) { return null; }
    /** No device cloud reply reaches this stand-in: a device's cloud record is never known. */
    public com.calverex.smart.interior.device.bean.DeviceRespBean getDevRespBean(java.lang.String devId) { return null; }
}

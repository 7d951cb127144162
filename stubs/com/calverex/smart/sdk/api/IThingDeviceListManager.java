// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.smart.sdk.api;

public class IThingDeviceListManager {
    public Object getDev(java.lang.String p0) { return null; }
    public Object queryDev(long p0, java.lang.String p1, com.calverex.smart.sdk.api.IThingDataCallback<com.calverex.smart.sdk.bean.DeviceBean> p2) { return null; }
    public Object registerDeviceMqttListener(java.lang.Class<com.calverex.smart.interior.device.confusebean.MQ_1_ConnectStatusChangeBean> p0, com.calverex.smart.interior.device.IDeviceMqttProtocolListener<com.calverex.smart.interior.device.confusebean.MQ_1_ConnectStatusChangeBean> p1) { return null; }
    public void registerDeviceHardwareResponseListener(java.lang.Object p0, Object p1) {}
    /** No product data reaches this stand-in: a product is never known. */
    public com.calverex.smart.sdk.bean.ProductBean getProductBeanByVer(java.lang.String productId, java.lang.String productVer) { return null; }
    public com.calverex.smart.sdk.bean.ProductStandardConfig getStandardProductConfig(java.lang.String productId) { return null; }
}

// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.smart.android.camera.api;

public class IThingHomeCamera {
    public Object registerCameraP2P302Listener(com.calverex.smart.sdk.api.IThingGetBeanCallback p0) { return null; }
    public Object registerHardwareP2P302Listener(com.calverex.smart.sdk.api.IThingGetBeanCallback p0) { return null; }
    public void unRegisterCameraP2P302Listener(Object p0) {}
    public void unregisterHardwareP2P302Listener(Object p0) {}
    public boolean isMqttRealConnect() { return false; }
    public Object lan302Publish(java.lang.String p0, com.alibaba.fastjson.JSONObject p1, com.calverex.smart.sdk.api.IResultCallback p2) { return null; }
    public Object publish(java.lang.String p0, java.lang.String p1, java.lang.String p2, com.alibaba.fastjson.JSONObject p3, int p4, com.calverex.smart.interior.mqtt.PublishAndDeliveryCallback p5, com.calverex.smart.sdk.api.IResultCallback p6) { return null; }
}

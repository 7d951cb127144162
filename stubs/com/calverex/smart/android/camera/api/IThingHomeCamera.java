// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.smart.android.camera.api;

public class IThingHomeCamera {
    public Object registerCameraP2P302Listener(com.calverex.smart.sdk.api.IThingGetBeanCallback p0) { return null; }
    public Object registerHardwareP2P302Listener(com.calverex.smart.sdk.api.IThingGetBeanCallback p0) { return null; }
    public void unRegisterCameraP2P302Listener(Object p0) {}
    public void unregisterHardwareP2P302Listener(Object p0) {}
    public boolean isMqttRealConnect() { return false; }
}

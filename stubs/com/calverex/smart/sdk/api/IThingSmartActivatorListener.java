// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.smart.sdk.api;

public class IThingSmartActivatorListener {
    public void onError(java.lang.String p0, java.lang.String p1) {}
    public void onActiveSuccess(com.calverex.smart.sdk.bean.DeviceBean p0) {}
    public void onStep(java.lang.String p0, java.lang.Object p1) {}
}

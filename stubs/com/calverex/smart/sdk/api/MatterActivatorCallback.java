// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.smart.sdk.api;

public class MatterActivatorCallback {
    public void onDeviceAttestationFailed(long p0, long p1, int p2) {}
    public void onActivatorSuccess(com.calverex.smart.sdk.bean.DeviceBean p0) {}
    public void onError(java.lang.String p0, java.lang.String p1) {}
}

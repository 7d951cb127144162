// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.smart.interior.hardware;

public class IDeviceHardwareResultListener {
    public void onError(java.lang.String p0, java.lang.String p1) {}
    public void onSuccess(java.lang.String p0) {}
}

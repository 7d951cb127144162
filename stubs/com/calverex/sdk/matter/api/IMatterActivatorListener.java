// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.sdk.matter.api;

public interface IMatterActivatorListener {
    void onActivatorSuccess(com.calverex.smart.sdk.bean.DeviceBean p0);
    void onError(java.lang.String p0, java.lang.String p1);
}

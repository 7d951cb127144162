// Stand-in for a class of the device-cloud SDK (its core is not part of this app): how a Matter
// commissioning tells its caller the outcome.
package com.calverex.smart.sdk.api;

public interface MatterActivatorCallback {
    void onDeviceAttestationFailed(long devicePtr, long errorCode, int reason);

    void onActivatorSuccess(com.calverex.smart.sdk.bean.DeviceBean deviceBean);

    void onError(String errorCode, String errorMessage);
}

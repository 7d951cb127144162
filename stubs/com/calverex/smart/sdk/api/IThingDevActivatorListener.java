// Stand-in for a class of the device-cloud SDK (its core is not part of this app): the outcome of
// waiting for a device's cloud activation.
package com.calverex.smart.sdk.api;

public interface IThingDevActivatorListener {
    void onActiveSuccess(com.calverex.smart.sdk.bean.DeviceBean deviceBean);

    void onError(String errorCode, String errorMessage);
}

// Stand-in for the device-cloud SDK's mall entrance callback.
package com.calverex.smart.thingmall.api;

public interface IRequestMallEntranceCallback {
    void onSuccess(boolean result);
    void onError(String errorCode, String errorMsg);
}

// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.smart.sdk.api;

public interface IThingActivatorGetToken {
    void onSuccess(String token);
    void onFailure(String errorCode, String errorMsg);
}

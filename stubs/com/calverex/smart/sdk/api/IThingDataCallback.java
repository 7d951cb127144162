// Stand-in for the device-cloud SDK's data callback.
package com.calverex.smart.sdk.api;

public interface IThingDataCallback<T> {
    void onSuccess(T result);
    void onError(String errorCode, String errorMessage);
}

// Stand-in for the device-cloud SDK's typed result callback.
package com.calverex.smart.home.sdk.callback;

public interface IThingResultCallback<T> {
    void onSuccess(T result);
    void onError(String errorCode, String errorMessage);
}

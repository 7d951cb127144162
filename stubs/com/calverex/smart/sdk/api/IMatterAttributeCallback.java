// Stand-in for a class of the device-cloud SDK (its core is not part of this app): the outcome of
// reading a Matter attribute.
package com.calverex.smart.sdk.api;

public interface IMatterAttributeCallback<T> {
    void onSuccess(T result);

    void onError(String errorCode, String errorMessage);
}

// Stand-in for a class of the device-cloud SDK (its core is not part of this app): the scene
// service's result callback.
package com.calverex.smart.scene.api;

public interface IResultCallback<T> {
    void onSuccess(T result);
    void onError(String errorCode, String errorMessage);
}

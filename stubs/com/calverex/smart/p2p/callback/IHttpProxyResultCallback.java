// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.smart.p2p.callback;

public interface IHttpProxyResultCallback {
    void onError(int errorCode, String errorMessage);

    void onSuccess(String data);
}

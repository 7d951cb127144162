// Stand-in for a class of the device-cloud SDK (its core is not part of this app): makes the P2P
// SDK's HTTP requests in the app's stead.
package com.calverex.smart.p2p.api;

import com.calverex.smart.p2p.callback.IHttpProxyResultCallback;

public interface IHttpProxy {
    void onHttpRequest(String apiName, String apiVersion, String data, IHttpProxyResultCallback callback);
}

// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.smart.p2p.api;

public class IHttpProxy {
    public Object onHttpRequest(java.lang.String p0, java.lang.String p1, java.lang.String p2, com.calverex.smart.p2p.callback.IHttpProxyResultCallback p3) { return null; }
}

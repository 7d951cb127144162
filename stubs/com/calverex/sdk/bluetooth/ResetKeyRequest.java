// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.sdk.bluetooth;

public class ResetKeyRequest {
    public Object requestResetKey(java.lang.String p0, java.lang.String p1, com.calverex.smart.android.network.Business.ResultListener<Object> p2) { return null; }
}

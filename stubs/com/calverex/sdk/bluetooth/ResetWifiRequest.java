// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.sdk.bluetooth;

public class ResetWifiRequest {
    public Object startReset(Object p0, com.calverex.smart.sdk.api.IResultCallback p1) { return null; }
}

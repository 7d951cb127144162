// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.smart.sdk.api;

public class MatterDiscoveryCallback {
    public void onDiscovered(Object p0) {}
    public void onError(java.lang.String p0, java.lang.String p1) {}
    public void onFound(boolean p0, int p1) {}
}

// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.sdk.device;

public class DeviceBusiness {
    public Object reportConnectDevices(java.lang.String p0, com.calverex.smart.android.network.Business.ResultListener<java.lang.Boolean> p1) { return null; }
}

// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.sdk.matterlib;

public class DiscoverySearchListener {
    public void onDeviceDiscovered(com.calverex.sdk.matter.discover.bean.DiscoveryBean p0) {}
    public void onError(java.lang.String p0, java.lang.String p1) {}
}

// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.sdk.matter.api;

public interface IMatterNsdDiscoverListener {
    void onError(java.lang.String p0, java.lang.String p1);
    void matterDnsDiscover(com.calverex.smart.sdk.bean.MatterDiscoveryInfo p0);
}

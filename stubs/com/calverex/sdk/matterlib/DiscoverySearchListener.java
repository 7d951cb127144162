// Stand-in for a class of the device-cloud SDK (its core is not part of this app): a listener of
// the Matter device search (BLE and mDNS).
package com.calverex.sdk.matterlib;

public interface DiscoverySearchListener {
    void onDeviceDiscovered(com.calverex.sdk.matter.discover.bean.DiscoveryBean discoveryBean);

    void onError(String errorCode, String errorMessage);
}

// Stand-in for a class of the device-cloud SDK (its core is not part of this app): hears whether a
// BLE connection to a Matter device came up.
package com.calverex.smart.sdk.api;

public interface IDiscoveryServiceListener {
    void onError(String errorCode, String errorMsg);

    void onServiceConnected(com.calverex.smart.sdk.bean.DiscoveryResult.BleDiscoveryResult pairData);
}

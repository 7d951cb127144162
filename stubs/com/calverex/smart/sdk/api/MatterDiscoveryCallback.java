// Stand-in for a class of the device-cloud SDK (its core is not part of this app): what the app
// hears from a Matter device search and connection.
package com.calverex.smart.sdk.api;

public interface MatterDiscoveryCallback {
    void onDiscovered(com.calverex.smart.sdk.bean.DiscoveryResult discoveryResult);

    void onError(String errorCode, String errorMessage);

    void onFound(boolean thingMatter, com.calverex.smart.sdk.enums.MatterDeviceTypeEnum deviceType);
}

// Stand-in for a class of the device-cloud SDK (its core is not part of this app): what the app
// hears from connecting to a Matter device.
package com.calverex.smart.sdk.api;

public interface IThingConnectDeviceCallback {
    void onConnected(com.calverex.smart.sdk.bean.ConnectResult connectResult);

    void onError(String errorCode, String errorMessage);

    void onFound(boolean thingMatter, com.calverex.smart.sdk.enums.MatterDeviceTypeEnum deviceType);
}

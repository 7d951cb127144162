// Stand-in for a class of the device-cloud SDK (its core is not part of this app): the Wi-Fi
// networks a Matter device can see.
package com.calverex.smart.sdk.api;

public interface IThingMatterAvailableWiFiListCallback {
    void onMatterDeviceAvailableWiFiList(java.util.ArrayList<com.calverex.smart.sdk.bean.WiFiScanResult> wiFiScanResults);
}

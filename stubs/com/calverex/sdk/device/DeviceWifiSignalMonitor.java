// Stand-in for a class of the device-cloud SDK (its core is not part of this app): asks a device
// for its Wi-Fi signal through the device cloud, which this app does not reach, so the listener
// hears that the cloud is not available.
package com.calverex.sdk.device;

import com.calverex.smart.android.network.Business;
import com.calverex.smart.sdk.api.WifiSignalListener;

public class DeviceWifiSignalMonitor {
    private final String devId;

    public DeviceWifiSignalMonitor(String devId) {
        this.devId = devId;
    }

    public void checkSignal(WifiSignalListener listener) {
        if (listener != null) {
            listener.onError(Business.CLOUD_UNAVAILABLE, "the device cloud is not available: " + devId);
        }
    }
}

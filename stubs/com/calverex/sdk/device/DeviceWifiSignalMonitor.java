// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.sdk.device;

public class DeviceWifiSignalMonitor {
    public void checkSignal(com.calverex.smart.sdk.api.WifiSignalListener p0) {}
}

// Stand-in for a class of the device-cloud SDK (its core is not part of this app): opens a
// Matter (CASE) session to a device. This app has no Matter fabric or controller, so every
// connection fails.
package com.calverex.sdk.matterlib;

import com.calverex.smart.sdk.api.IMatterConnectedCallback;

public class MatterDeviceConnector {
    private static final MatterDeviceConnector INSTANCE = new MatterDeviceConnector();

    public static MatterDeviceConnector getInstance() { return INSTANCE; }

    public void connectDevice(String devId, IMatterConnectedCallback callback) {
        callback.onConnectionFailure(devId, "no Matter controller on this host");
    }
}

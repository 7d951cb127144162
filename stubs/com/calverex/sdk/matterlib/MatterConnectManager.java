// Stand-in for a class of the device-cloud SDK (its core is not part of this app): the manager of
// the connections to the user's Matter devices. When a pairing has finished it resumes connecting
// the devices still waiting for a connection (first the high-quality ones, then the others).
package com.calverex.sdk.matterlib;

public class MatterConnectManager {
    private static final MatterConnectManager INSTANCE = new MatterConnectManager();

    public static MatterConnectManager getInstance() {
        return INSTANCE;
    }

    public void onPairFinished() {
        HighQualityDeviceConnectionManager highQuality = HighQualityDeviceConnectionManager.getInstance();
        if (highQuality.hasPendingDevices()) {
            highQuality.startConnection();
        } else {
            LowQualityDeviceConnectionManager.getInstance().startConnection();
        }
    }
}

// Stand-in for a class of the device-cloud SDK (its core is not part of this app): the camera
// SDK's view of the home SDK: its data (the homes and devices kept in memory) and its camera MQTT
// publisher. No MQTT connection to the cloud is open on the host, so a publish is only logged.
package com.calverex.smart.android.camera.sdk;

import android.util.Log;
import com.calverex.smart.home.sdk.ThingDataManager;
import com.calverex.smart.home.sdk.ThingHomeSdk;

public class IPCHomeProxy {
    public ThingDataManager getDataInstance() { return ThingHomeSdk.getDataInstance(); }

    public CameraPublisher getCameraInstance() { return new CameraPublisher(); }

    /** Publishes camera messages to the cloud's MQTT topics. */
    public static class CameraPublisher {
        public void publishWirelessWake(String topic, byte[] payload) {
            Log.i("IPCHomeProxy", "no MQTT connection: wake on " + topic + " (" + payload.length + " bytes) not sent");
        }
    }
}

// Stand-in for a class of the device-cloud SDK (its core is not part of this app): the P2P SDK's
// handlers of a device's message and of an MQTT message; no P2P session runs on the host, so each
// is logged.
package com.calverex.smart.p2p;

import android.util.Log;

import com.calverex.smart.android.mqtt.MqttMessageBean;

public class pbbppqb {
    public static void bdpdqbp(String message) {
        Log.i("pbbppqb", "P2P message received: " + message);
    }

    public static void bdpdqbp(MqttMessageBean bean) {
        Log.i("pbbppqb", "MQTT message received" + (bean == null ? "" : ": protocol " + bean.getProtocol() + " " + bean.getData()));
    }
}

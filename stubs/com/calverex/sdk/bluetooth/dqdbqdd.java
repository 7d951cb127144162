// Stand-in for a class of the device-cloud SDK (its core is not part of this app): its BLE work
// reports to the caller's callback; no Bluetooth device can be reached on the host, so it reports
// the failure.
package com.calverex.sdk.bluetooth;

import com.calverex.smart.sdk.api.IResultCallback;

public class dqdbqdd {
    public static final String BLE_UNAVAILABLE = "BLE_UNAVAILABLE";

    public static void a(IResultCallback callback) {
        callback.onError(BLE_UNAVAILABLE, "no Bluetooth device can be reached on this host");
    }

    public static void b(IResultCallback callback) {
        callback.onError(BLE_UNAVAILABLE, "no Bluetooth device can be reached on this host");
    }
}

// Stand-in for a class of the device-cloud SDK (its core is not part of this app): sends the
// BLE-to-Wi-Fi wake advertisement to a device. There is no Bluetooth radio on the host, so the
// advertisement is only logged.
package com.calverex.sdk.bluetooth

import android.util.Log

class BwAdvTransmitter {
    fun sendAdv(mac: String, times: Int, timeout: Long) {
        Log.i("BwAdvTransmitter", "no radio: wake advertisement to $mac ($times times, ${timeout}ms) not sent")
    }
}

// Stand-in for a part of the device-cloud SDK (its core is not part of this app): makes the
// BLE-to-Wi-Fi wake transmitter the pre-control uses.
package com.calverex.sdk.ble.core.prectrl

import com.calverex.sdk.bluetooth.BwAdvTransmitter

fun createBwAdvTransmitter(): BwAdvTransmitter = BwAdvTransmitter()

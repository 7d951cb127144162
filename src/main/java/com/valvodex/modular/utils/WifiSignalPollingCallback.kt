package com.valvodex.modular.utils

/**
 * What WifiSignalPolling calls on each poll: the live view model asks the device for its
 * information, whose reply carries the Wi-Fi signal.
 */
interface WifiSignalPollingCallback {
    fun onPollingWifiSignal()
}

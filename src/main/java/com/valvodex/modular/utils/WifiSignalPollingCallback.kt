package com.valvodex.modular.utils

/**
 * Told each time WifiSignalPolling polls, to ask the device for its Wi-Fi signal.
 */
interface WifiSignalPollingCallback {
    fun onPollingWifiSignal()
}

package com.valvodex.modular.utils

import android.os.Handler
import android.os.Looper
import com.valvodex.devices.viewmodel.LiveViewModel

class WifiSignalPolling(callback: LiveViewModel) {
    /**
     * Polls every 3 seconds; the handler posts to the main looper.
     */
    private val pollIntervalMs = 3000L
    private val callback: WifiSignalPollingCallback = callback
    val pollTask = ActionRunnable(this, 3)
    private var lastUpdateTime = System.currentTimeMillis()

    val handler = Handler(Looper.getMainLooper())

    /** One poll: the callback asks for the signal, and the next poll is due after the interval. */
    fun poll() {
        lastUpdateTime = System.currentTimeMillis()
        callback.onPollingWifiSignal()
        handler.postDelayed(pollTask, pollIntervalMs)
    }

    fun stopPolling() {
        handler.removeCallbacks(pollTask)
    }
}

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
    private val pollTask = ActionRunnable(this, 3)
    private var lastUpdateTime = System.currentTimeMillis()

    private val handler = Handler(Looper.getMainLooper())
}

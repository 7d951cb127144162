/*
 * Runs one LiveViewModel action chosen by mode: logging a closed P2P link, waking the camera and
 * stopping signal polling, or resetting P2P state.
 */
package com.valvodex.devices.viewmodel

import android.util.Log
import com.valvodex.baseuslibrary.extension.logTag
import com.valvodex.modular.utils.AppLog

class LiveViewActionTask(private val model: LiveViewModel, private val mode: Int) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                AppLog.log(
                    Log.DEBUG,
                    logTag(model),
                    "p2p closeed"
                )
            }

            1 -> {
                // After the wake-up, pending pollTask runs are removed from the polling handler,
                // and a null wifiSignalPolling skips that step.
                model.wakeUpCamera()
                // 停止信号轮询
                model.wifiSignalPolling?.let { it.handler.removeCallbacks(it.pollTask) }
            }

            2 -> {
                model.resetP2pState()
            }

            else -> {
                model.resetP2pState()
            }
        }
    }
}

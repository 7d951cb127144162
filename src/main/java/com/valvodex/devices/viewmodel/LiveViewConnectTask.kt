/*
 * Defers a call to LiveViewModel.closeP2p with the given ConnectStateController, and mode 0 and
 * every other mode run that same call.
 */
package com.valvodex.devices.viewmodel

import com.valvodex.modular.utils.ConnectStateController

class LiveViewConnectTask(
    private val model: LiveViewModel,
    private val controller: ConnectStateController,
    private val mode: Int
) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                model.closeP2p(controller)
            }

            else -> {
                model.closeP2p(controller)
            }
        }
    }
}

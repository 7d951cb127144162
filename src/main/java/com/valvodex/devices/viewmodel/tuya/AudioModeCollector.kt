/*
 * Collects integer audio mode codes from a flow, stores each in cameraStatus.audioMode and
 * notifies observers before reacting to it.
 */
package com.valvodex.devices.viewmodel.tuya

import com.valvodex.modular.utils.SafeStateController
import kotlinx.coroutines.flow.FlowCollector

class AudioModeCollector(private val viewModel: TuyaLiveViewModel) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // A non-Number value throws ClassCastException. Codes other than -2, 1 and 0 only update
        // the status.
        val mode = (value as Number).toInt()
        viewModel.cameraStatus.also {
            it.audioMode = mode
            it.notifyChange()
        }
        // -2 or 1 stops the record controller. 0 calls switchMute with the current loading flag
        // and false.
        when (mode) {
            -2, 1 -> {
                viewModel.recordController.setState(SafeStateController.STOPPED)
            }
            0 -> {
                viewModel.switchMute(viewModel.cameraStatus.loading, false)
            }
        }
    }
}

/*
 * Stores each video clarity code from a flow in cameraStatus.videoQuality and notifies observers.
 * Codes other than -2, 1 and 0 only update the status.
 */
package com.valvodex.devices.viewmodel.tuya

import com.valvodex.modular.utils.SafeStateController
import kotlinx.coroutines.flow.FlowCollector

class VideoQualityCollector(private val viewModel: TuyaLiveViewModel) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val videoClarity = (value as Number).toInt()
        viewModel.cameraStatus.also {
            it.videoQuality = videoClarity
            it.notifyChange()
        }
        when (videoClarity) {
            -2, 1 -> {
                // On -2 or 1 talking and recording stop and the joystick is hidden.
                viewModel.getSpeakingController().setState(SafeStateController.STOPPED)
                viewModel.recordController.setState(SafeStateController.STOPPED)
                viewModel.switchJoystickShowing(false)
            }
            0 -> {
                // On 0 switchMute gets the loading flag and false, as in AudioModeCollector.
                viewModel.switchMute(viewModel.cameraStatus.loading, false)
            }
        }
    }
}

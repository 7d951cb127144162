/*
 * Reacts to P2P connection state codes from a flow. Each code is first stored in
 * cameraStatus.orientation and published. The matching branch then updates the speaking, record,
 * live and playback controllers, joystick visibility and the playback time list. Codes other than
 * -2, -1, 0, 1 and 3 only update the status.
 */
package com.valvodex.devices.viewmodel.tuya

import com.valvodex.modular.utils.SafeStateController
import com.valvodex.modular.utils.AppLog
import com.calverex.smart.android.camera.sdk.ThingIPCSdk
import kotlinx.coroutines.flow.FlowCollector

class P2pConnectStateCollector(private val viewModel: TuyaLiveViewModel) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val errorCode = (value as Number).toInt()
        viewModel.cameraStatus.also {
            it.orientation = errorCode
            it.notifyChange()
        }
        when (errorCode) {
            -2 -> {
                // On -2, the stored connect failure code is published through zoomLevel. Speaking
                // and recording stop, the live and playback controllers get -2, the joystick hides
                // and the playback time list is cleared.
                AppLog.warn("p2pConnectState: error")
                viewModel.cameraStatus.also {
                    it.zoomLevel = viewModel.sessionStatus
                    it.notifyChange()
                }
                viewModel.getSpeakingController().setState(SafeStateController.STOPPED)
                viewModel.recordController.setState(SafeStateController.STOPPED)
                viewModel.getLiveController().setState(errorCode)
                viewModel.getPlaybackController().setState(errorCode)
                viewModel.switchJoystickShowing(false)
                viewModel.getPlaybackTimeList().postValue(null)
            }
            -1 -> {
                // On -1 all four controllers receive -1 directly, with no stop or cleanup.
                viewModel.getSpeakingController().setState(errorCode)
                viewModel.recordController.setState(errorCode)
                viewModel.getLiveController().setState(errorCode)
                viewModel.getPlaybackController().setState(errorCode)
            }
            0 -> {
                // On 0 switchMute gets the loading flag and false, and reconnecting is cleared.
                viewModel.switchMute(viewModel.cameraStatus.loading, false)
                viewModel.reconnecting = false
            }
            1 -> {
                // On 1 only the joystick and playback time list are reset, and the controllers
                // keep their states.
                AppLog.warn("p2pConnectState: stopped")
                viewModel.switchJoystickShowing(false)
                viewModel.getPlaybackTimeList().postValue(null)
            }
            3 -> {
                // On 3 live and playback get -1, as in the -1 branch.
                viewModel.getLiveController().setState(-1)
                viewModel.getPlaybackController().setState(-1)
            }
        }
        // Fires only on 0 while the speed list is unset or empty. A null SDK instance or config
        // posts null, so the next 0 tries again.
        if (errorCode == 0 && (viewModel.supportedSpeedsLiveData.value == null || viewModel.supportedSpeedsLiveData.value?.isEmpty() == true)) {
            viewModel.supportedSpeedsLiveData.postValue(
                ThingIPCSdk.getCameraInstance()?.getCameraConfig(viewModel.devId)?.supportPlaySpeedList
            )
        }
    }
}

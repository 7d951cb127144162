package com.valvodex.devices.viewmodel.tuya

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.viewModelScope
import com.valvodex.baseuslibrary.extension.logTag
import com.valvodex.devices.datamodel.ControlPanelButtonUpdateEvent
import com.valvodex.modular.data.DevP2pMute
import com.valvodex.modular.request.FlowDataResult
import com.valvodex.modular.utils.AppLog
import com.valvodex.modular.utils.MMKVUtils
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack
import com.calverex.smart.camera.middleware.p2p.IThingSmartCameraP2P
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class TuyaLiveViewModel(
    deviceId: String,
    private val eventFlow: MutableSharedFlow<ControlPanelButtonUpdateEvent>,
    private var cameraStatus: ObservableBoolean
) : LiveViewModel(deviceId, ThingsPushProtocol.TUYA) {
    companion object {
        private const val KEY_MUTE = "tuya_p2p_mute"
    }

    /**
     * 播放 mute 状态缓存
     */
    private val muteCache: MutableList<DevP2pMute> =
        MMKVUtils.getList<DevP2pMute>(KEY_MUTE) ?: ArrayList()

    private fun switchMute(
        job: Job?,
        isSwitchFromChannel: Boolean,
        isMute: Boolean,
        cameraP2P: IThingSmartCameraP2P<Any>,
        channelId: Int,
    ) {
        viewModelScope.launch {
            try {
                // Cancel and wait for the previous switch so its result cannot be emitted after
                // this one's.
                if (job != null && job.isActive) {
                    job.cancel()
                    job.join() // Wait for cancellation
                }
                // A null result or a failure skips every update below.
                val result = FlowDataResult.suspendRun(flowTimeoutMillis) {
                    cameraP2P.setMute(channelId, object : OperationDelegateCallBack {
                        override fun onSuccess(sessionId: Int, requestId: Int, data: String) {
                            AppLog.log(3, this@TuyaLiveViewModel.logTag(), "switchMute mute status: $isMute")
                            val result = FlowDataResult.createSuccess(data)
                            this@suspendRun.resumeWith(Result.success(result))
                        }

                        override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                            AppLog.log(6, this@TuyaLiveViewModel.logTag(), "switchMute onFailure: ")
                            val result = FlowDataResult.createFailure()
                            // Failure resumes with a failure result instead of an exception, so it
                            // takes the same path as success.
                            this@suspendRun.resumeWith(Result.success(result))
                        }

                    })
                }
                // If this switch was cancelled while waiting for the device, stop before emitting
                // state that is now stale.
                ensureActive() // Ensure coroutine is still active
                if (result?.success == true) {
                    // "1" means muted and any other number means unmuted; non-numeric data throws
                    // and is logged by the catch.
                    val isMuting: Boolean = result.data?.toInt() == 1
                    val eEvent = ControlPanelButtonUpdateEvent(2, positionIndex = 0, status = isMuting)
                    eventFlow.emit(eEvent)
                    cameraStatus.b(isMuting)
                    // The cache stores the requested isMute, not the reported state. It only
                    // updates an existing entry for devId and never adds one.
                    if (isSwitchFromChannel) {
                        val selectMute = muteCache.find { it.devId == devId }
                        selectMute?.isMute = isMute
                        MMKVUtils.putList(KEY_MUTE, muteCache)
                    }
                }
            } catch (e: Exception) {
                // Cancellation of this coroutine also lands here and is logged, not rethrown.
                AppLog.log(5, this@TuyaLiveViewModel.logTag(), "switchMute job exception: $e")
            }
        }
    }
}

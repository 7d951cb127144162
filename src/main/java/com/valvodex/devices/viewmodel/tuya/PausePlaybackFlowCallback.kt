/*
 * Bridges the camera SDK's pause callback into a coroutine: the continuation supplied by
 * PausePlaybackFlowLambda is resumed with a FlowDataResult success or failure, and each outcome is
 * logged under the view model's tag.
 */
package com.valvodex.devices.viewmodel.tuya

import android.util.Log
import com.valvodex.baseuslibrary.extension.logTag
import com.valvodex.modular.request.FlowDataResult
import com.valvodex.modular.utils.AppLog
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Custom callback for pausing playback
 */
class PausePlaybackFlowCallback(
    val viewModel: TuyaLiveViewModel,
    val continuation: Continuation<FlowDataResult<Any?>>
) : OperationDelegateCallBack {

    override fun onSuccess(sessionId: Int, requestId: Int, data: String) {
        AppLog.log(Log.WARN, viewModel.logTag(), "pausePlayback onSuccess")
        continuation.resume(FlowDataResult.success())
    }

    /**
     * The error code reaches only the log; the waiting caller gets a plain failure result with no
     * code attached.
     */
    override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
        AppLog.log(Log.ERROR, viewModel.logTag(), "pausePlayback onFailure, errCode: $errCode")
        continuation.resume(FlowDataResult.failure())
    }
}

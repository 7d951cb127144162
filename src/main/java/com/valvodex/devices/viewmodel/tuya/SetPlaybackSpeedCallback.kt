/*
 * Reports the outcome of a playback-speed change to a suspended caller. On success the
 * continuation resumes with code 6 and the speed that was requested, while the SDK payload is only
 * logged. On failure it resumes through RequestErrorHandler with code 7 and null data and message.
 */
package com.valvodex.devices.viewmodel.tuya

import android.util.Log
import com.valvodex.baseuslibrary.extension.TAG
import com.valvodex.devices.fragment.RequestErrorHandler
import com.valvodex.modular.request.FlowDataResult
import com.valvodex.modular.utils.AppLog
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * The speed is kept here so that success can echo it back; the SDK's reply is not parsed for it.
 */
class SetPlaybackSpeedCallback(
    private val speed: Int,
    private val viewModel: TuyaLiveViewModel,
    private val continuation: Continuation<FlowDataResult<Int>>,
) : OperationDelegateCallBack {

    override fun onSuccess(sessionId: Int, requestId: Int, data: String) {
        AppLog.log(Log.WARN, viewModel.TAG(), "setPlayBackSpeed onSuccess $data")
        continuation.resume(
            FlowDataResult.createResult(
                6,
                FlowDataResult.instance,
                speed
            )
        )
    }

    /**
     * The error code reaches only the log, not the result.
     */
    override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
        AppLog.log(Log.ERROR, viewModel.TAG(), "setPlayBackSpeed onFailure, errCode: $errCode")
        RequestErrorHandler.resumeWithDataResult(
            7,
            FlowDataResult.instance,
            null,
            null,
            null,
            continuation
        )
    }
}

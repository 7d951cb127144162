/*
 * Completes a resume-playback request for a suspended caller. Both outcomes go through
 * RequestErrorHandler with code 7 and no data. Success uses resumeWithFlowResult, and failure uses
 * resumeWithDataResult with no message, so the SDK error code appears only in the log.
 */
package com.valvodex.devices.viewmodel.tuya

import android.util.Log
import com.valvodex.baseuslibrary.extension.TAG
import com.valvodex.devices.fragment.RequestErrorHandler
import com.valvodex.modular.request.FlowDataResult
import com.valvodex.modular.utils.AppLog
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack
import kotlin.coroutines.Continuation

class ResumePlaybackCallback(
    private val viewModel: TuyaLiveViewModel,
    private val continuation: Continuation<FlowDataResult<Any>>,
) : OperationDelegateCallBack {

    /**
     * The success payload is ignored; the caller only learns that playback resumed.
     */
    override fun onSuccess(sessionId: Int, requestId: Int, data: String) {
        val tag = viewModel.TAG()
        AppLog.log(Log.WARN, tag, "resumePlayback onSuccess")
        RequestErrorHandler.resumeWithFlowResult(
            7,
            FlowDataResult.instance,
            null,
            continuation
        )
    }

    /**
     * No message is passed, so callers cannot tell SDK error codes apart from the result.
     */
    override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
        AppLog.log(Log.ERROR, viewModel.TAG(), "resumePlayback onFailure, errCode: $errCode")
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

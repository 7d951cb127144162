/*
 * Turns the SDK's answer to stopping two-way audio into the resumption of a waiting coroutine.
 * Both callbacks log at debug level and then resume the same continuation through
 * RequestErrorHandler.
 */
package com.valvodex.devices.viewmodel.tuya

import android.util.Log
import com.valvodex.baseuslibrary.extension.logTag
import com.valvodex.devices.fragment.RequestErrorHandler
import com.valvodex.modular.request.FlowDataResult
import com.valvodex.modular.utils.AppLog
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack
import kotlin.coroutines.Continuation

class StopTalkCallback(
    val viewModel: TuyaLiveViewModel,
    val continuation: Continuation<FlowDataResult<Any>>
) : OperationDelegateCallBack {

    override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
        // The log line here does not include errCode, and errCode is not passed to the resumed
        // result.
        AppLog.log(Log.DEBUG, viewModel.logTag(), "stopAudioTalk onFailure: ")
        RequestErrorHandler.resumeWithDataResult(7, FlowDataResult.Companion, null, null, null, continuation)
    }

    override fun onSuccess(sessionId: Int, requestId: Int, data: String) {
        AppLog.log(Log.DEBUG, viewModel.logTag(), "stopAudioTalk onSuccess: ")
        RequestErrorHandler.resumeWithFlowResult(7, FlowDataResult.Companion, null, continuation)
    }
}

/*
 * Turns the SDK's answer to starting two-way audio into the resumption of a waiting coroutine.
 * Failure and success each log at their own level and then resume the same continuation through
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

class StartTalkCallback(
    val viewModel: TuyaLiveViewModel,
    val continuation: Continuation<FlowDataResult<Any>>
) : OperationDelegateCallBack {

    override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
        AppLog.log(Log.ERROR, viewModel.logTag(), "startAudioTalk onFailure: ")
        // errCode is neither logged nor passed on, so the resumed result is built only from these
        // fixed arguments.
        RequestErrorHandler.resumeWithDataResult(7, FlowDataResult.Companion, null, null, null, continuation)
    }

    override fun onSuccess(sessionId: Int, requestId: Int, data: String) {
        AppLog.log(Log.DEBUG, viewModel.logTag(), "startAudioTalk onSuccess: ")
        // The SDK's data string is ignored on success.
        RequestErrorHandler.resumeWithFlowResult(7, FlowDataResult.Companion, null, continuation)
    }
}

/*
 * Resumes a coroutine suspended on stopping recorded-video playback once the SDK calls back.
 * Failure logs the error code through RequestErrorHandler.logWithIndex and resumes with a data
 * result; success logs at warning level and resumes with a flow result, ignoring the data string
 * the SDK returns.
 */
package com.valvodex.devices.viewmodel.tuya

import android.util.Log
import com.valvodex.baseuslibrary.extension.logTag
import com.valvodex.devices.fragment.RequestErrorHandler
import com.valvodex.modular.request.FlowDataResult
import com.valvodex.modular.utils.AppLog
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack
import kotlin.coroutines.Continuation

class StopPlaybackCallback(
    val viewModel: TuyaLiveViewModel,
    val continuation: Continuation<FlowDataResult<Any>>
) : OperationDelegateCallBack {

    override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
        RequestErrorHandler.logWithIndex("stopPlayback onFailure, errCode: ", errCode, 6, viewModel.logTag())
        RequestErrorHandler.resumeWithDataResult(7, FlowDataResult.Companion, null, null, null, continuation)
    }

    override fun onSuccess(sessionId: Int, requestId: Int, data: String) {
        AppLog.log(Log.WARN, viewModel.logTag(), "stopPlayback onSuccess")
        RequestErrorHandler.resumeWithFlowResult(7, FlowDataResult.Companion, null, continuation)
    }
}

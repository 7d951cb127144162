/*
 * Reports the result of starting local MP4 recording back to a suspended coroutine. Each SDK
 * callback logs and then resumes the stored continuation through RequestErrorHandler: a data
 * result on failure, a flow result on success.
 */
package com.valvodex.devices.viewmodel.tuya

import android.util.Log
import com.valvodex.baseuslibrary.extension.logTag
import com.valvodex.devices.fragment.RequestErrorHandler
import com.valvodex.modular.request.FlowDataResult
import com.valvodex.modular.utils.AppLog
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack
import kotlin.coroutines.Continuation

class StartRecordCallback(
    val viewModel: TuyaLiveViewModel,
    val continuation: Continuation<FlowDataResult<Any>>
) : OperationDelegateCallBack {

    override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
        RequestErrorHandler.logWithIndex("startRecordLocalMp4 onFailure :", errCode, 6, viewModel.logTag())
        RequestErrorHandler.resumeWithDataResult(7, FlowDataResult.Companion, null, null, null, continuation)
    }

    override fun onSuccess(sessionId: Int, requestId: Int, data: String) {
        // The frame counter and the published frame rate are reset to zero before resuming, so
        // counts start fresh for this recording; StopRecordCallback later logs that same counter.
        viewModel.frameCounter.set(0L)
        viewModel.frameRateLiveData.postValue(0L)
        AppLog.log(Log.WARN, viewModel.logTag(), "startRecordLocalMp4 onSuccess :" + data)
        RequestErrorHandler.resumeWithFlowResult(7, FlowDataResult.Companion, null, continuation)
    }
}

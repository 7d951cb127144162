/*
 * Bridges the camera SDK's day-deletion callbacks to a suspended coroutine whose continuation is
 * given at construction. Both paths hand that continuation, the value 7 and
 * FlowDataResult.Companion to RequestErrorHandler helpers, which resume it. The what and extra
 * arguments are never read.
 */
package com.valvodex.devices.viewmodel.tuya

import android.util.Log
import com.valvodex.baseuslibrary.extension.logTag
import com.valvodex.devices.fragment.RequestErrorHandler
import com.valvodex.modular.request.FlowDataResult
import com.valvodex.modular.utils.AppLog
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack
import kotlin.coroutines.Continuation

/**
 * Resumes a suspended day-deletion request: failure logs the code and resumes with an empty
 * result, success with a plain success result.
 */
class DeleteVideoAllDayResultCallback(
    private val viewModel: TuyaLiveViewModel,
    private val continuation: Continuation<FlowDataResult<Any?>>
) : OperationDelegateCallBack {

    override fun onFailure(what: Int, extra: Int, errCode: Int) {
        // The error code is logged with the value 6 under the view model's log tag.
        RequestErrorHandler.logWithIndex("deletePlaybackDataByDay onFailure, errCode: ", errCode, 6, viewModel.logTag())
        // The failure result is built from three nulls.
        RequestErrorHandler.resumeWithDataResult(7, FlowDataResult.Companion, null, null, null, continuation)
    }

    override fun onSuccess(what: Int, extra: Int, data: String) {
        AppLog.log(Log.WARN, viewModel.logTag(), "deletePlaybackDataByDay onSuccess")
        // The SDK's data string is dropped and not passed on.
        RequestErrorHandler.resumeWithFlowResult(7, FlowDataResult.Companion, null, continuation)
    }
}

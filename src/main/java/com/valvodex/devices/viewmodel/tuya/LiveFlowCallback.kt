/*
 * Turns the SDK's callback for starting live preview into a resumed coroutine. StartLiveFlowBlock
 * creates one for each startPreview call and hands it the waiting continuation. Whichever of
 * onSuccess or onFailure the SDK calls resumes that continuation with a FlowDataResult.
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
 * 开始预览回调实现
 * 通过协程挂起函数等待回调完成
 *
 */
class LiveFlowCallback(
    private val viewModel: TuyaLiveViewModel,
    private val continuation: Continuation<FlowDataResult<Any>>,
) : OperationDelegateCallBack {
    /**
     * 预览开始失败
     * 通过协程恢复并返回失败结果
     */
    override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
        AppLog.log(Log.ERROR, viewModel.logTag(), "start preview onFailure, errCode: $errCode")

        // The failure result is built without arguments, so errCode reaches only the log, not the
        // caller.
        continuation.resume(FlowDataResult.failure())
    }

    /**
     * 预览开始成功
     * 恢复协程以表示预览已开始
     */
    override fun onSuccess(sessionId: Int, requestId: Int, data: String) {
        AppLog.log(Log.WARN, viewModel.logTag(), "start preview onSuccess")
        // The SDK's data string is dropped, and success is resumed with no payload.
        continuation.resume(FlowDataResult.success())
    }
}

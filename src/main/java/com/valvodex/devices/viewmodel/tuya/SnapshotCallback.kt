/*
 * Turns the SDK snapshot callback into a resumed coroutine. takeSnapshot creates one inside
 * FlowDataResult.suspendRun and passes the suspended continuation. The SDK method that fires then
 * resumes it with a result.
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
 * 截图回调实现 - 回调转协程
 *
 * 将 P2P SDK 的回调模式转换为协程挂起模式
 *
 */
class SnapshotCallback(
    private val viewModel: TuyaLiveViewModel,
    val continuation: Continuation<FlowDataResult<String>>,
) : OperationDelegateCallBack {
    /**
     * 失败时恢复协程并返回错误结果
     */
    override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
        AppLog.log(Log.ERROR, viewModel.logTag(), "snapshot onFailure :$errCode")
        // The failure is resumed without the error code, which appears only in the log line above.
        continuation.resume(FlowDataResult.failure())
    }

    /**
     * 成功时恢复协程并返回回调数据
     */
    override fun onSuccess(sessionId: Int, requestId: Int, data: String) {
        AppLog.log(Log.DEBUG, viewModel.logTag(), "snapshot onSuccess :$data")

        // The SDK's data string becomes the result payload. takeSnapshot passes it to its
        // onSuccess only when the text is non-empty.
        continuation.resume(FlowDataResult.success(data))
    }
}

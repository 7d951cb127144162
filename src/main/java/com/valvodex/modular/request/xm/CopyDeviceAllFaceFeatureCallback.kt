/*
 * Turns an HTTP response into a FlowDataResult and resumes the coroutine with it. Every outcome
 * arrives as a successful Result, so callers check the FlowDataResult instead of catching
 * exceptions.
 */
package com.valvodex.modular.request.xm

import com.valvodex.modular.request.FlowDataResult
import com.jalvivia.xmapi.entity.XMRspBase
import com.jalvivia.xmapi.http.HttpCallBack
import kotlin.coroutines.Continuation

/**
 * 将请求结果转换为 FlowDataResult 恢复协程
 */
internal class CopyDeviceAllFaceFeatureCallback(private val continuation: Continuation<FlowDataResult<Any>>) : HttpCallBack<XMRspBase<Any>>() {

    override fun error(err: String) {
        // Transport errors carry only the message and no code.
        continuation.resumeWith(Result.success(FlowDataResult.createXMErrorDataResult(err = err)))
    }

    override fun success(rspBase: XMRspBase<Any>?) {
        // Success needs both a non-null response and code 0.
        if (rspBase != null && rspBase.code == 0) {
            continuation.resumeWith(Result.success(FlowDataResult.createXMSuccessDataResult()))
        } else {
            // A null response gives the code string "null", because toString on a null value
            // returns that text.
            continuation.resumeWith(Result.success(FlowDataResult.createXMErrorDataResult(err = rspBase?.msg, code = rspBase?.code.toString())))
        }
    }
}

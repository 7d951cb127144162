/*
 * Turns an HTTP response into a FlowDataResult that carries a DeleteAllFaceResultPayload, then
 * resumes the coroutine with it. Every outcome is delivered as a successful Result, so the waiting
 * code inspects the FlowDataResult instead of catching exceptions.
 */
package com.valvodex.modular.request.xm

import com.valvodex.modular.http.bean.DeleteAllFaceResultPayload
import com.valvodex.modular.request.FlowDataResult
import com.jalvivia.xmapi.entity.XMRspBase
import com.jalvivia.xmapi.http.HttpCallBack
import kotlin.coroutines.Continuation

/**
 * 将请求结果转换为 FlowDataResult 恢复协程
 */
internal class DeleteAllFaceFeatureCallback(
    private val continuation: Continuation<FlowDataResult<DeleteAllFaceResultPayload>>
) : HttpCallBack<Any?>() {

    override fun error(err: String) {
        // Transport errors carry only the message and no code.
        continuation.resumeWith(Result.success(FlowDataResult.createXMErrorDataResult(err = err)))
    }

    override fun success(response: Any?) {
        val rspBase = response as XMRspBase<*>?
        if (rspBase != null && rspBase.code == 0) {
            // Parsing happens only after a non-null response with code 0 has been confirmed.
            val payload = rspBase.getPayload(DeleteAllFaceResultPayload::class.java)
            continuation.resumeWith(Result.success(FlowDataResult.createXMSuccessDataResult(payload)))
        } else {
            // A null response gives the code string "null".
            continuation.resumeWith(Result.success(FlowDataResult.createXMErrorDataResult(err = rspBase?.msg, code = rspBase?.code.toString())))
        }
    }
}

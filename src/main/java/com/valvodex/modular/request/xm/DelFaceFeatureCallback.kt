/*
 * Resumes a cancellable coroutine with the outcome of an HTTP call as a Result, so failures are
 * returned rather than thrown. Transport errors and any non-zero or missing code become failures
 * that hold the message. Code 0 becomes success, with the payload parsed as EmptyBean, which may
 * be null.
 */
package com.valvodex.modular.request.xm

import com.valvodex.modular.http.bean.EmptyBean
import com.jalvivia.xmapi.entity.XMRspBase
import com.jalvivia.xmapi.http.HttpCallBack
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * 将请求结果包装为 Result 恢复协程，失败时不抛出异常
 */
internal class DelFaceFeatureCallback(private val continuation: CancellableContinuation<Result<EmptyBean?>>) : HttpCallBack<Any?>() {
    override fun error(err: String) {
        continuation.resume(Result.failure(Exception(err)))
    }
    override fun success(response: Any?) {
        // The payload is parsed before the code is checked, but it is used only on the success
        // path.
        val baseResult = response as XMRspBase<*>?
        val result = baseResult?.getPayload(EmptyBean::class.java)
        // A non-zero code, or no response, resumes with a failed Result carrying the server's msg.
        if (baseResult?.code == 0) {
            continuation.resume(Result.success(result))
        } else {
            continuation.resume(Result.failure(Exception(baseResult?.msg)))
        }
    }
}

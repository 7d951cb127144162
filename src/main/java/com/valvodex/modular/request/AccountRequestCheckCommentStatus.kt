/*
 * Turns the callback-based checkComment request into a suspending call that returns a
 * FlowDataResult of CommentBean. A DataResult callback resumes the suspended coroutine with the
 * data on success, or hands the error code and message to RequestErrorHandler to resume it.
 */
package com.valvodex.modular.request

import com.valvodex.devices.fragment.RequestErrorHandler
import com.valvodex.modular.data.DataResult
import com.valvodex.modular.http.api.impl.AccountDataApiImpl
import com.valvodex.modular.http.bean.CommentBean
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

private suspend fun checkCommentStatusBlock(commentId: Long): FlowDataResult<CommentBean> {
    return suspendCancellableCoroutine { continuation ->
        val dataResult: DataResult<CommentBean?> = DataResult { param ->
            param?.onSuccess { emptyBean, _ ->
                continuation.resume(FlowDataResult.ofData(data = emptyBean))
            }
            param?.onErrorWithCode { msg, code ->
                RequestErrorHandler.resumeCancellableWithDataResult(
                    code = code,
                    msg = msg,
                    continuation = continuation
                )
            }
        }
        // If getAccountService returns null, no request is made and the coroutine stays suspended
        // until it is cancelled.
        AccountDataApiImpl.getAccountService()?.checkComment(commentId)
            ?.let { RequestErrorHandler.applyTransformer(it) }
            ?.let { RequestErrorHandler.subscribeDataResult(dataResult, it) }
    }
}

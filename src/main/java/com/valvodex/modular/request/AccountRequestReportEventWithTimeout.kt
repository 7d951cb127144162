/*
 * Calls postComment with a null first argument and suspends until its DataResult callback resumes
 * the coroutine, returning the outcome as a FlowDataResult. On success the result holds the data;
 * on error the code and message go to RequestErrorHandler.
 */
package com.valvodex.modular.request

import com.valvodex.devices.fragment.RequestErrorHandler
import com.valvodex.modular.data.DataResult
import com.valvodex.modular.http.api.impl.AccountDataApiImpl
import com.valvodex.modular.http.bean.EmptyBean
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

private suspend fun AccountRequest.eventReport(): FlowDataResult<EmptyBean?> {
    // Gives up after 15 seconds and falls back to an error result
    return withTimeoutOrNull(timeMillis = 1000L * 15) {
        // On timeout this suspension is cancelled and withTimeoutOrNull returns null, so the elvis
        // branch returns an error built from timeOutMessage().
        suspendCancellableCoroutine<FlowDataResult<EmptyBean?>> { continuation ->
            val dataResult: DataResult<EmptyBean?> = DataResult { param ->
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
            AccountDataApiImpl.postComment(null, dataResult)
        }
    } ?: FlowDataResult.ofError(msg = timeOutMessage())
}

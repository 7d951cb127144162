/*
 * Resumes the coroutine waiting for the server list with an error result when only a message is
 * available.
 */
package com.valvodex.modular.request

import com.valvodex.devices.fragment.RequestErrorHandler
import com.valvodex.modular.http.bean.ValvodexServerBean
import kotlinx.coroutines.CancellableContinuation

internal class GlobalConstantsErrorCallback(
    private val continuation: CancellableContinuation<FlowDataResult<List<ValvodexServerBean?>?>>
) : Function1<String, Unit> {

    /**
     * No code is supplied here, so null takes the place where the account info error path passes
     * the server code.
     */
    override fun invoke(message: String) {
        // 以错误结果恢复协程
        RequestErrorHandler.resumeCancellableError(6, FlowDataResult.Companion, null, message, null, continuation)
    }
}

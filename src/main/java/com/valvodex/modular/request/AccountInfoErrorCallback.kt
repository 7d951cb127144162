/*
 * Resumes a cancellable coroutine that awaits account info with an error result built from the
 * server message and code.
 */
package com.valvodex.modular.request

import com.valvodex.devices.fragment.RequestErrorHandler
import com.valvodex.modular.http.bean.AccountInfo
import kotlinx.coroutines.CancellableContinuation

internal class AccountInfoErrorCallback(
    private val continuation: CancellableContinuation<FlowDataResult<AccountInfo?>>
) : Function2<String, String, Unit> {

    /**
     * Both msg and code are passed on to RequestErrorHandler unchanged.
     */
    override fun invoke(msg: String, code: String) {
        // 以错误结果恢复协程
        RequestErrorHandler.resumeCancellableError(4, FlowDataResult.Companion, null, msg, code, continuation)
    }
}

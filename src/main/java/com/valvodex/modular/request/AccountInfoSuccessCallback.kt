/*
 * Resumes the awaiting cancellable coroutine with a success FlowDataResult that wraps the received
 * account info.
 */
package com.valvodex.modular.request

import com.valvodex.modular.http.bean.AccountInfo
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class AccountInfoSuccessCallback(
    private val continuation: CancellableContinuation<FlowDataResult<AccountInfo?>>
) : Function2<AccountInfo, String?, Unit> {

    /**
     * The message is ignored, so only the data reaches the caller.
     */
    override fun invoke(data: AccountInfo, msg: String?) {
        continuation.resume(FlowDataResult.success(data))
    }
}

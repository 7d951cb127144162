/*
 * Error callback that resumes a waiting continuation with a FlowDataResult that
 * RequestErrorHandler builds from the error message and code 6.
 */
package com.valvodex.modular.request

import com.valvodex.devices.fragment.RequestErrorHandler
import com.valvodex.modular.http.bean.EmptyBean
import kotlinx.coroutines.CancellableContinuation

internal class SaveLogFileErrorHandler(
    private val continuation: CancellableContinuation<FlowDataResult<EmptyBean>>
) : (String) -> Unit {
    override fun invoke(message: String) {
        RequestErrorHandler.resumeWithDataResult(6, FlowDataResult.Companion, null, message, null, continuation)
    }
}

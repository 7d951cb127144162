/*
 * On failure, resumes the delete-shared-device wait through
 * RequestErrorHandler.resumeCancellableWithDataResult. It passes code 6, the
 * FlowDataResult.getInstance() value and the message, with nulls elsewhere.
 */
package com.valvodex.modular.request

import com.valvodex.devices.fragment.RequestErrorHandler
import kotlinx.coroutines.CancellableContinuation

class OwnerDelShareDevErrorCallback(
    private val continuation: CancellableContinuation<FlowDataResult<Unit>>
) : Function1<String, Unit> {
    override fun invoke(msg: String) {
        RequestErrorHandler.resumeCancellableWithDataResult(
            6,
            FlowDataResult.getInstance(),
            null,
            msg,
            null,
            continuation
        )
    }
}

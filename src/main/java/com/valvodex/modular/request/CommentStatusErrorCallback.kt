/*
 * Turns an error message and code from the comment status request into a result for the suspended
 * caller. It passes constant 4, no data, the message, the code and the continuation to
 * RequestErrorHandler.
 */
package com.valvodex.modular.request

import com.valvodex.devices.fragment.RequestErrorHandler
import com.valvodex.modular.http.bean.EmptyBean
import kotlinx.coroutines.CancellableContinuation

class CommentStatusErrorCallback internal constructor(private val continuation: CancellableContinuation<FlowDataResult<EmptyBean>>) :
    Function2<String, String, Unit> {
    override fun invoke(msg: String, code: String) {
        RequestErrorHandler.resumeCancellableWithDataResult(
            4,
            FlowDataResult.instance,
            null,
            msg,
            code,
            continuation
        )
    }
}

/*
 * Reports a failed donated video upload to the waiting coroutine by passing the message, constant
 * 6, no data and no code to RequestErrorHandler along with the continuation.
 */
package com.valvodex.modular.request

import com.valvodex.devices.fragment.RequestErrorHandler
import com.valvodex.modular.http.bean.EmptyBean
import kotlinx.coroutines.CancellableContinuation

class UploadDonateVideoErrorCallback internal constructor(private val continuation: CancellableContinuation<FlowDataResult<EmptyBean>>) :
    Function1<String, Unit> {
    override fun invoke(message: String) {
        RequestErrorHandler.resumeCancellableWithDataResult(
            6,
            FlowDataResult.instance,
            null,
            message,
            null,
            continuation
        )
    }
}

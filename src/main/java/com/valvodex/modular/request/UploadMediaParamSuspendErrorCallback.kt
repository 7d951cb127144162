/*
 * Reports a failed suspending media upload by passing the error text, constant 6, no data and no
 * code, along with the waiting continuation, to RequestErrorHandler.
 */
package com.valvodex.modular.request

import com.valvodex.devices.fragment.RequestErrorHandler
import com.valvodex.modular.http.bean.FileUploadBackParamBean
import kotlinx.coroutines.CancellableContinuation

internal class UploadMediaParamSuspendErrorCallback(private val continuation: CancellableContinuation<FlowDataResult<FileUploadBackParamBean>>) :
    Function1<String, Unit> {
    override fun invoke(error: String) {
        RequestErrorHandler.resumeCancellableWithDataResult(
            6,
            FlowDataResult.instance,
            null,
            error,
            null,
            continuation
        )
    }
}

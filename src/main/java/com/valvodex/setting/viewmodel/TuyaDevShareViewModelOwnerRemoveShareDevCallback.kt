/*
 * Adapts the SDK result callback for removing a shared device to a cancellable continuation, and
 * on success resumes it with the device this callback was built for, so the caller learns which
 * device the call concerned.
 */
package com.valvodex.setting.viewmodel

import com.valvodex.devices.fragment.RequestErrorHandler
import com.valvodex.modular.http.bean.devshare.TuyaShareDev
import com.valvodex.modular.request.FlowDataResult
import com.calverex.smart.sdk.api.IResultCallback
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

internal class OwnerRemoveShareDevCallback(private val continuation: CancellableContinuation<FlowDataResult<TuyaShareDev>>, val dev: TuyaShareDev) : IResultCallback {
    override fun onError(code: String, error: String) {
        // Only the error message reaches the handler, and the code is not forwarded.
        RequestErrorHandler.resumeCancellableWithDataResult(6, FlowDataResult.Companion, null, error, null, continuation)
    }

    override fun onSuccess() {
        continuation.resume(FlowDataResult.success(dev))
    }

}

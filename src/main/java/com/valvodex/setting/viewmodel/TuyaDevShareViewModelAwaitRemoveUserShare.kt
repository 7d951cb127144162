/*
 * Wraps the SDK call that removes a user share in a suspending function, so callers get a
 * FlowDataResult instead of a callback.
 */
package com.valvodex.setting.viewmodel

import com.valvodex.devices.fragment.RequestErrorHandler
import com.valvodex.modular.request.FlowDataResult
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.sdk.api.IResultCallback
import kotlinx.coroutines.suspendCancellableCoroutine

private suspend fun awaitRemoveUserShare(shareId: Long):FlowDataResult<Unit> = suspendCancellableCoroutine {
    ThingHomeSdk.getDeviceShareInstance().removeUserShare(shareId, object : IResultCallback {
        override fun onError(code: String?, error: String?) {
            // The continuation is handed to the shared error handler along with the error message
            // only, and the SDK's code argument is not forwarded.
            RequestErrorHandler.resumeCancellableWithDataResult(6, FlowDataResult.Companion, null, error, null, it)
        }

        override fun onSuccess() {
            it.resumeWith(Result.success(FlowDataResult.success()))
        }
    })
}

/*
 * Turns the SDK's share outcome into a `FlowDataResult` for the waiting coroutine. Success resumes
 * it with an empty-string payload and discards the returned user bean, while errors are forwarded
 * to `RequestErrorHandler`.
 */
package com.valvodex.setting.viewmodel

import com.valvodex.devices.fragment.RequestErrorHandler
import com.valvodex.modular.request.FlowDataResult
import com.calverex.smart.home.sdk.bean.SharedUserInfoBean
import com.calverex.smart.home.sdk.callback.IThingResultCallback
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * Async bridge for `addShare(...)`: resumes [continuation] with the SDK result.
 */
internal class ShareDevByAccountCallback(
    private val continuation: CancellableContinuation<FlowDataResult<String>>
) : IThingResultCallback<SharedUserInfoBean> {

    override fun onError(errorCode: String, errorMsg: String) {
        // The error message and code go to the shared handler along with the continuation it is
        // given to resume.
        RequestErrorHandler.resumeWithDataResult(
            4,
            FlowDataResult.Companion,
            null,
            errorMsg,
            errorCode,
            continuation
        )
    }

    override fun onSuccess(result: SharedUserInfoBean?) {
        // The result is not inspected, so a null bean still counts as success.
        continuation.resume(FlowDataResult.success(""))
    }
}

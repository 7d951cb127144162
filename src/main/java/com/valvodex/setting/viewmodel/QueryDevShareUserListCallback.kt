/*
 * Connects the SDK's result callback for a device's shared-user query to a waiting coroutine
 * continuation.
 */
package com.valvodex.setting.viewmodel

import com.calverex.smart.home.sdk.bean.SharedUserInfoBean
import com.calverex.smart.home.sdk.callback.IThingResultCallback
import java.util.concurrent.CancellationException
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

class QueryDevShareUserListCallback(private val continuation: CancellableContinuation<List<SharedUserInfoBean>?>) :
    IThingResultCallback<List<SharedUserInfoBean>?> {
    override fun onError(errorCode: String?, errorMessage: String?) {
        // The waiting coroutine gets a CancellationException carrying only the message, so the
        // error code is dropped.
        continuation.resumeWithException(CancellationException(errorMessage))
    }

    override fun onSuccess(result: List<SharedUserInfoBean>?) {
        // A null result resumes with null; otherwise the coroutine resumes with a mutable copy of
        // the list.
        continuation.resumeWith(Result.success(result?.toMutableList()))
    }
}

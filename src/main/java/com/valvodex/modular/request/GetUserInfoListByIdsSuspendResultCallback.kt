/*
 * Begins the suspend-side callback chain. It attaches a success handler and an error handler to
 * the fetch Result, and both hold the same continuation.
 */
package com.valvodex.modular.request

import com.valvodex.modular.data.Result
import com.valvodex.modular.http.bean.AccountInfo
import kotlin.coroutines.Continuation

class GetUserInfoListByIdsSuspendResultCallback(
    private val continuation: Continuation<FlowDataResult<MutableList<AccountInfo>>>
) : Function1<Result<MutableList<AccountInfo>>?, Unit> {
    override fun invoke(result: Result<MutableList<AccountInfo>>?) {
        // A null result attaches neither handler, so nothing here resumes the continuation.
        result?.onSuccess(GetUserInfoListByIdsSuspendSuccessCallback(continuation))
        result?.onError(GetUserInfoListByIdsSuspendErrorCallback(continuation))
    }
}

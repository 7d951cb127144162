/*
 * Attaches success and error handlers, which share one continuation, to the delete-shared-device
 * Result. The EmptyBean body carries no data, and a null result attaches neither handler.
 */
package com.valvodex.modular.request

import com.valvodex.modular.data.Result
import com.valvodex.modular.http.bean.EmptyBean
import kotlinx.coroutines.CancellableContinuation

class OwnerDelShareDevResultCallback(
    private val continuation: CancellableContinuation<FlowDataResult<Unit>>
): Function1<Result<EmptyBean>?, Unit> {

    override fun invoke(result: Result<EmptyBean>?) {
        result?.onSuccess(OwnerDelShareDevSuccessCallback(continuation))
        result?.onError(OwnerDelShareDevErrorCallback(continuation))
    }
}

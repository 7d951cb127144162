/*
 * Routes a comment status result to success and error handlers that both hold the continuation the
 * caller is waiting on.
 */
package com.valvodex.modular.request

import com.valvodex.modular.data.Result
import com.valvodex.modular.http.bean.EmptyBean
import kotlinx.coroutines.CancellableContinuation

class CommentStatusResultCallback(private val continuation: CancellableContinuation<FlowDataResult<EmptyBean>>) :
    Function1<Result<EmptyBean>?, Unit> {
    override fun invoke( result : Result<EmptyBean>? ) {
        // A null result reaches neither handler.
        result?.onSuccess(UpdateCommentStatusHandler(continuation))
        result?.onErrorWithCode(CommentStatusErrorCallback(continuation))
    }
}

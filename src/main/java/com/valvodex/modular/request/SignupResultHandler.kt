/*
 * Result callback that resumes the continuation with the EmptyBean on success, or fails it with
 * the error message on error.
 */
package com.valvodex.modular.request

import com.valvodex.modular.data.Result
import com.valvodex.modular.http.bean.EmptyBean
import kotlinx.coroutines.CancellableContinuation
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class SignupResultHandler(private val continuation: CancellableContinuation<EmptyBean>) : (Result<EmptyBean>?) -> Unit {
    override fun invoke(result: Result<EmptyBean>?) {
        result?.onSuccess { data, rawString ->
            continuation.resume(data)
        }
        result?.onError {
            // java.util.concurrent.CancellationException is the type coroutines treat as
            // cancellation, so the caller sees a cancellation.
            continuation.resumeWithException(CancellationException(it))
        }
    }
}

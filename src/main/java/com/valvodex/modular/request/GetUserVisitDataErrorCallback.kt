/*
 * Fails a visit-data wait: the suspended caller resumes by throwing a CancellationException that
 * carries the error message.
 */
package com.valvodex.modular.request

import com.valvodex.modular.http.bean.UserVisitBean
import java.util.concurrent.CancellationException
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

class GetUserVisitDataErrorCallback(
    private val continuation: CancellableContinuation<UserVisitBean>
) : Function1<String, Unit> {
    override fun invoke(message: String) {
        // A CancellableContinuation that has already been resumed throws IllegalStateException, so
        // call this at most once.
        continuation.resumeWithException(CancellationException(message))
    }

}

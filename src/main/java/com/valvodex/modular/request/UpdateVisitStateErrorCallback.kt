/*
 * Fails the awaiting coroutine when the visit state update errors, resuming it with a
 * CancellationException that carries the error message.
 */
package com.valvodex.modular.request

import com.valvodex.modular.http.bean.EmptyBean
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CancellableContinuation
import kotlin.Result

class UpdateVisitStateErrorCallback internal constructor(private val continuation: CancellableContinuation<EmptyBean>) :
    Function1<String, Unit> {
    override fun invoke(message: String) {
        continuation.resumeWith(Result.failure(CancellationException(message)))
    }
}

/*
 * Fails the coroutine that is waiting for user guides, turning an error message into a resumed
 * exception.
 */
package com.valvodex.modular.http.api.impl

import com.valvodex.modular.http.bean.UserGuidesBean
import kotlinx.coroutines.CancellableContinuation
import java.util.concurrent.CancellationException
import kotlin.coroutines.resumeWithException

internal class UserGuideFailureHandler(
    private val continuation: CancellableContinuation<List<UserGuidesBean>>
) : Function1<String, Unit> {
    override fun invoke(errorMsg: String) {
        // The awaiting code receives a CancellationException carrying errorMsg, and coroutine
        // machinery treats that type as cancellation rather than as an ordinary failure.
        continuation.resumeWithException(CancellationException(errorMsg))
    }
}

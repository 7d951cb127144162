/*
 * Resumes the coroutine waiting on a visit state update with the returned empty bean, dropping the
 * server message.
 */
package com.valvodex.modular.request

import com.valvodex.modular.http.bean.EmptyBean
import kotlinx.coroutines.CancellableContinuation
import kotlin.Result

class UpdateVisitStateSuccessCallback internal constructor(private val continuation: CancellableContinuation<EmptyBean>) :
    Function2<EmptyBean, String?, Unit> {
    override fun invoke(data: EmptyBean, msg: String?) {
        continuation.resumeWith(Result.success(data))
    }
}

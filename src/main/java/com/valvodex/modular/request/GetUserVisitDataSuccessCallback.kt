/*
 * Completes a visit-data wait and treats a bean without a visitCardId as having no data.
 */
package com.valvodex.modular.request

import com.valvodex.modular.http.bean.UserVisitBean
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

class GetUserVisitDataSuccessCallback(
    private val continuation: CancellableContinuation<UserVisitBean>
) : Function2<UserVisitBean, String?, Unit> {

    override fun invoke(data: UserVisitBean, msg: String?) {
        // For example, a bean whose visitCardId is null makes the caller throw
        // CancellationException("No Data"). Any non-null id hands back the same bean.
        if (data.visitCardId != null) {
            continuation.resume(data)
        } else {
            continuation.resumeWithException(CancellationException("No Data"))
        }
    }

}

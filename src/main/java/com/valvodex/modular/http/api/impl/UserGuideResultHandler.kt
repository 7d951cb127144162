/*
 * Routes a user-guide Result to the success and error handlers that share one continuation.
 */
package com.valvodex.modular.http.api.impl

import com.valvodex.modular.data.Result
import com.valvodex.modular.http.bean.UserGuidesBean
import kotlinx.coroutines.CancellableContinuation

internal class UserGuideResultHandler(
    private val continuation: CancellableContinuation<List<UserGuidesBean>>
) : Function1<Result<Array<UserGuidesBean>>?, Unit> {
    override fun invoke(result: Result<Array<UserGuidesBean>>?) {
        // A null result resumes nothing, so the caller stays suspended until it is cancelled.
        result?.onSuccess(UserGuidesSuccessHandler(continuation))
        result?.onError(UserGuideFailureHandler(continuation))
    }
}

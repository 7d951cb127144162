/*
 * Success callback that resumes a waiting continuation with the EmptyBean wrapped by
 * FlowDataResult.createDataResult, discarding the second string argument.
 */
package com.valvodex.modular.request

import com.valvodex.modular.http.bean.EmptyBean
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class UpdateCommentStatusHandler(
    private val continuation: CancellableContinuation<FlowDataResult<EmptyBean>>
) : (EmptyBean, String?) -> Unit {
    override fun invoke(bean: EmptyBean, s: String?) {
        continuation.resume(FlowDataResult.createDataResult(bean))
    }
}

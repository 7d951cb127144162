/*
 * Success callback that resumes a waiting continuation with the returned EmptyBean wrapped by
 * FlowDataResult.createDataResult, ignoring the raw response string.
 */
package com.valvodex.modular.request

import com.valvodex.modular.http.bean.EmptyBean
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class SaveLogFileSuccessHandler(
    private val continuation: CancellableContinuation<FlowDataResult<EmptyBean>>
) : (EmptyBean, String?) -> Unit {
    override fun invoke(bean: EmptyBean, rawString: String?) {
        continuation.resume(FlowDataResult.createDataResult(bean))
    }
}

/*
 * Resumes the waiting coroutine with a successful FlowDataResult built from constant 6 and the
 * returned empty bean; the second string argument goes unused.
 */
package com.valvodex.modular.request

import com.valvodex.modular.http.bean.EmptyBean
import kotlinx.coroutines.CancellableContinuation
import kotlin.Result

class UploadDonateVideoSuccessCallback internal constructor(private val continuation: CancellableContinuation<FlowDataResult<EmptyBean>>) :
    Function2<EmptyBean, String?, Unit> {
    override fun invoke(data: EmptyBean, code: String?) {
        continuation.resumeWith( Result.success(FlowDataResult.createFlowSuccess<EmptyBean>(6, FlowDataResult.instance, data)))
    }
}

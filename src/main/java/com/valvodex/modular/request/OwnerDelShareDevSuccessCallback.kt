/*
 * Resumes a successful delete-shared-device wait with a FlowDataResult built from code 7 and null
 * data; both arguments are ignored.
 */
package com.valvodex.modular.request

import com.valvodex.modular.http.bean.EmptyBean
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

class OwnerDelShareDevSuccessCallback(
    private val continuation: CancellableContinuation<FlowDataResult<Unit>>
): Function2<EmptyBean, String?, Unit> {
    override fun invoke(t: EmptyBean, msg: String?) {
        continuation.resume(FlowDataResult.createResult(7, FlowDataResult.getInstance(), null))
    }
}

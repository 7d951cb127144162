/*
 * Resumes the waiting cancellable continuation with a FlowDataResult built from code 6, the
 * FlowDataResult.getInstance() value and the EmptyBean.
 */
package com.valvodex.modular.request

import com.valvodex.modular.http.bean.EmptyBean
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

class RecordStreamServiceDevicesSuccessCallback(
    private val continuation: CancellableContinuation<FlowDataResult<EmptyBean?>>
) : Function2<EmptyBean?, String?, Unit> {

    /**
     * A null emptyBean is passed on as null data; msg is ignored.
     */
    override fun invoke(emptyBean: EmptyBean?, msg: String?) {
        continuation.resume(
            FlowDataResult.createResult(
                6,
                FlowDataResult.getInstance(),
                emptyBean
            )
        )
    }

}

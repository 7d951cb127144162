/*
 * Resumes the suspended share-record report with a success. The returned bean and message are
 * ignored, and the result is simply whether params.registerState equals 1.
 */
package com.valvodex.modular.request

import com.valvodex.modular.http.bean.EmptyBean
import com.valvodex.modular.http.bean.devshare.ShareDevRecordParams
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class ReportShareRecordSuccessCallback(
    private val continuation: CancellableContinuation<FlowDataResult<Boolean>>,
    private val params: ShareDevRecordParams
) : Function2<EmptyBean, String?, Unit> {
    override fun invoke(data: EmptyBean, msg: String?) {
        continuation.resume(FlowDataResult.success(params.registerState == 1))
    }
}

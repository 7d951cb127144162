/*
 * Resumes the suspended share-record report with a failure whose data still tells whether
 * params.registerState is 1, so callers keep that flag even when the request fails.
 */
package com.valvodex.modular.request

import com.valvodex.modular.http.bean.devshare.ShareDevRecordParams
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class ReportShareRecordErrorCallback(
    private val continuation: CancellableContinuation<FlowDataResult<Boolean>>,
    private val params: ShareDevRecordParams
) : Function1<String, Unit> {
    override fun invoke(message: String) {
        continuation.resume(FlowDataResult.fail(message, data = params.registerState == 1))
    }
}

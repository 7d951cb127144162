/*
 * Bridges a Result callback to a suspended caller by resuming the continuation with a success
 * wrapping the bean, or with a failure carrying the error message.
 */
package com.valvodex.modular.request

import com.valvodex.modular.data.Result
import com.valvodex.modular.http.bean.EmptyBean
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class ReportDeviceEventCallback(private val continuation: CancellableContinuation<FlowDataResult<Any?>>) :Function1<Result<EmptyBean>?, Unit>{
    /**
     * A null result resumes nothing.
     */
    override fun invoke(dataResult: Result<EmptyBean>?) {
        dataResult?.onSuccess { data, _ ->
            continuation.resume(FlowDataResult.success(data))
        }
        dataResult?.onError { message ->
            continuation.resume(FlowDataResult.fail(message))
        }
    }
}

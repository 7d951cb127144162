/*
 * Bridges a Result callback to a suspended caller. Unlike ReportDeviceEventCallback, it keeps the
 * error code through FlowDataResult.fail(msg, code), and on success it wraps the returned bean.
 */
package com.valvodex.modular.request

import com.valvodex.modular.data.Result
import com.valvodex.modular.http.bean.EmptyBean
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class ReportEventCallback(private val continuation: Continuation<FlowDataResult<EmptyBean?>>) :
    Function1<Result<EmptyBean>?, Unit> {
        override fun invoke(dataResult: Result<EmptyBean>?) {
            dataResult?.onSuccess { bean, _ ->
                continuation.resume(FlowDataResult.success(bean))
            }
            dataResult?.onErrorWithCode { msg, code ->
                continuation.resume(FlowDataResult.fail(msg, code))
            }
        }
    }

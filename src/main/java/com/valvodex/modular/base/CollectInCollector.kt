/*
 * Sends each result to callbacks that are set up again for every emission, routing it to success,
 * timeout or failure and then to completion.
 */
package com.valvodex.modular.base

import com.valvodex.modular.http.bean.ResultBuilder
import com.valvodex.modular.request.FlowDataResult
import kotlinx.coroutines.flow.FlowCollector

class CollectInCollector<T: Any>(private val builderBlock: (ResultBuilder<T>) -> Unit) :
    FlowCollector<FlowDataResult<T>> {
        override suspend fun emit(value: FlowDataResult<T>) {
            val result = value
            val builder = ResultBuilder<T>()
            builderBlock(builder)
            // A timed-out result goes to onFailed when no onTimeout handler is set, and onComplete
            // runs after whichever branch ran.
            if (result.success) {
                builder.onSuccess.invoke(result.data as T)

            } else if (result.timeout && builder.onTimeout != null) {
                builder.onTimeout?.invoke(result.message)
            } else {
                builder.onFailed.invoke(result.code, result.message)
            }
            builder.onComplete.invoke()
        }
    }

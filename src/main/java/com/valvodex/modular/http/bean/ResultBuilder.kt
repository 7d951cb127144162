/*
 * Collects callbacks through a DSL block and sends one FlowDataResult to them: success goes to
 * onSuccess, otherwise the timeout or failure handler runs, and onComplete runs in every case.
 */
package com.valvodex.modular.http.bean

import com.valvodex.modular.request.FlowDataResult

class ResultBuilder<T> {
    var onTimeout: ((String?) -> Unit)? = null
    var onSuccess: (T?) -> Unit ={}
    var onFailed: (String?, String?) -> Unit ={code,message->}
    var onComplete: () -> Unit ={}
}

fun <T> FlowDataResult<T>.parseData(listenerBuilder: ResultBuilder<T>.() -> Unit) {
    val builder = ResultBuilder<T>().apply(listenerBuilder)
    if (success) {
        builder.onSuccess(data)
    } else {
        // A timeout falls through to onFailed when no onTimeout handler was set.
        if (timeout && builder.onTimeout != null) {
            builder.onTimeout?.invoke(message)
        } else {
            builder.onFailed(code, message)
        }
    }
    builder.onComplete()
}

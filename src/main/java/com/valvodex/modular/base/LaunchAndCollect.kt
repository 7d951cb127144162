/*
 * Runs a suspending request through the fragment's launchFlow and dispatches each emitted result
 * to callbacks declared in a ResultBuilder block.
 */
package com.valvodex.modular.base

import androidx.viewbinding.ViewBinding
import com.valvodex.modular.http.bean.ResultBuilder
import com.valvodex.modular.request.FlowDataResult

internal suspend fun <T> launchAndCollect(
    fragment: BaseFragment<ViewBinding>,
    source: suspend () -> FlowDataResult<T>,
    builderBlock: ResultBuilder<T>.() -> Unit
) {
    fragment.launchFlow(source, null, null).collect { value ->
        val result = value
        // A new builder is configured for every emitted value, so the DSL block runs once per
        // result.
        val builder = ResultBuilder<T>()
        builder.builderBlock()
        if (result.success) {
            @Suppress("UNCHECKED_CAST")
            builder.onSuccess(result.data as T)
        } else if (result.timeout && builder.onTimeout != null) {
            builder.onTimeout?.invoke(result.message)
        } else {
            builder.onFailed(result.code, result.message)
        }
        // onComplete runs after whichever branch ran, for success and failure alike.
        builder.onComplete()
    }
}

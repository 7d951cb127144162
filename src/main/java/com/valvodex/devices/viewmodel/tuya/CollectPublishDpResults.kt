/*
 * Collects a flow and hands each result to an optional callback on the main dispatcher, replacing
 * a null element with a failure that carries a localized no-value message.
 */
package com.valvodex.devices.viewmodel.tuya

import com.valvodex.devices.R
import com.valvodex.modular.base.BaseApplication
import com.valvodex.modular.request.FlowDataResult

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

private suspend fun collectPublishDpResults(
    flow: Flow<FlowDataResult<*>?>,
    callback: ((FlowDataResult<*>) -> Unit)?
) {
    // This suspends until the flow completes, and each callback finishes on Main before the next
    // element is handled; a null callback still drains the flow.
    flow.collect { result ->
        withContext(Dispatchers.Main) {
            // A missing result is reported to the callback as a failure
            callback?.invoke(
                result ?: FlowDataResult.failure<Any>(
                    data = null,
                    message = BaseApplication.appContext?.getString(R.string.string_message_no_value),
                    code = null
                )
            )
        }
    }
}

package com.valvodex.devices.viewmodel.tuya

import com.valvodex.modular.request.FlowDataResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

/**
 * Collects the flow and passes each result to the callback on the main thread
 */
suspend fun Flow<FlowDataResult<*>>.publishDp(onFlowResult: ((FlowDataResult<*>) -> Unit)?) {
    // Each result waits for the main-thread callback to finish; a null callback still consumes
    // results.
    collect { result ->
        withContext(Dispatchers.Main) {
            onFlowResult?.invoke(result)
        }
    }
}

/*
 * Calls the suspending block once and emits its result into the given collector, with generic
 * types erased so any FlowDataResult fits.
 */
package com.valvodex.modular.base

import com.valvodex.modular.request.FlowDataResult
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun launchFlowCollect(
    collector: FlowCollector<*>,
    block: suspend () -> FlowDataResult<*>,
) {
    @Suppress("UNCHECKED_CAST")
    val tmpCollector = collector as FlowCollector<FlowDataResult<Any>>
    // If block throws, nothing is emitted.
    val result = block()
    tmpCollector.emit(value = result as FlowDataResult<Any>)
}

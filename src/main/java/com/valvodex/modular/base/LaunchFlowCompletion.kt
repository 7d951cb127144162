/*
 * Shaped like an onCompletion handler, it ignores both collector and cause, so the optional action
 * runs whatever the outcome, and a null action does nothing.
 */
package com.valvodex.modular.base

import kotlinx.coroutines.flow.FlowCollector

/**
 * 请求完成回调
 */
internal class LaunchFlowCompletion(
    private val action: (() -> Unit)?
) {
    suspend operator fun invoke(collector: FlowCollector<Unit>, cause: Throwable?) {
        action?.invoke()
    }
}

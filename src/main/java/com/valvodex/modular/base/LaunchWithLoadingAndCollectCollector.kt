/*
 * Collects FlowDataResult values, building a fresh ResultBuilder from the caller's block for each
 * one, calling exactly one outcome callback, then onComplete.
 */
package com.valvodex.modular.base

import com.valvodex.modular.http.bean.ResultBuilder
import com.valvodex.modular.request.FlowDataResult
import kotlinx.coroutines.flow.FlowCollector

/**
 * 按请求结果回调 ResultBuilder
 */
internal class LaunchWithLoadingAndCollectCollector<T>(
    private val block: ResultBuilder<T>.() -> Unit
) : FlowCollector<FlowDataResult<T>> {
    override suspend fun emit(value: FlowDataResult<T>) {
        val result = ResultBuilder<T>().apply(block)
        if (value.success) {
            (result.onSuccess)(value.data)
        } else if (value.timeout && result.onTimeout != null) {
            result.onTimeout?.invoke(value.message)
        } else {
            (result.onFailed)(value.code, value.message)
        }
        result.onComplete()
    }
}

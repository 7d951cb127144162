/*
 * Flow collector that only casts each emitted value to FlowDataResult and then ignores it.
 */
package com.valvodex.setting.viewmodel

import com.valvodex.modular.request.FlowDataResult

import kotlinx.coroutines.flow.FlowCollector

internal class TuyaShareDevListCollector<T> : FlowCollector<T> {
    override suspend fun emit(value: T) {
        value as FlowDataResult<*>
    }

}

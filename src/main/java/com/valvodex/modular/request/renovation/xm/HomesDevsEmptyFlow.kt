/*
 * Provides a device-list flow that makes no request: each collection emits one success result
 * holding a new empty mutable list, then completes.
 */
package com.valvodex.modular.request.renovation.xm

import com.valvodex.modular.request.FlowDataResult
import com.calverex.smart.sdk.bean.DeviceBean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

class HomesDevsEmptyFlow :
    Flow<FlowDataResult<MutableList<DeviceBean>>> {
    override suspend fun collect(collector: FlowCollector<FlowDataResult<MutableList<DeviceBean>>>) {
        flow {
            emit(
                FlowDataResult.successResult<MutableList<DeviceBean>>(
                    data = mutableListOf()
                )
            )
        }.collect(collector)
    }
}

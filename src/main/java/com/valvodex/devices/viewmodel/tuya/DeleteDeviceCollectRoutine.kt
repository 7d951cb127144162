/*
 * Collects a delete-result flow, passing each result to a DeleteDeviceFlowCollector bound to the
 * callback, view model and device id.
 */
package com.valvodex.devices.viewmodel.tuya

import com.valvodex.modular.request.FlowDataResult
import kotlinx.coroutines.flow.Flow

suspend fun collectDeleteResults(
    resultFlow: Flow<FlowDataResult<*>>,
    functionResult: Function1<FlowDataResult<*>, Unit>,
    viewModel: TuyaDeviceSettingViewModel,
    devId: String
) {
    resultFlow.collect(
        DeleteDeviceFlowCollector(functionResult, viewModel, devId)
    )
}

/*
 * Handles each emitted device delete result on the main dispatcher through handleDeleteResult.
 */
package com.valvodex.devices.viewmodel.tuya

import com.valvodex.modular.request.FlowDataResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

internal class DeleteDeviceFlowCollector(
    private val functionResult: Function1<FlowDataResult<*>, Unit>,
    private val viewModel: TuyaDeviceSettingViewModel,
    private val devId: String
) : FlowCollector<FlowDataResult<*>> {
    override suspend fun emit(result: FlowDataResult<*>) {
        withContext(Dispatchers.Main) {
            // Passing the withContext scope means emit waits for the share cleanup that
            // handleDeleteResult launches before taking the next result.
            handleDeleteResult(this, functionResult, result, viewModel, devId)
        }
    }
}

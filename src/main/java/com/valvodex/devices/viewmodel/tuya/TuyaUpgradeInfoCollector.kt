/*
 * Receives each upgrade-status result emitted by a flow and hands it to the supplied callback on
 * the main dispatcher.
 */
package com.valvodex.devices.viewmodel.tuya

import com.valvodex.modular.request.FlowDataResult
import com.calverex.smart.device.bean.ThingDevUpgradeStatusBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

class TuyaUpgradeInfoCollector<T> constructor(
    private val callback: (upgradeInfo: FlowDataResult<ThingDevUpgradeStatusBean>) -> Unit,
) : FlowCollector<FlowDataResult<ThingDevUpgradeStatusBean>> {

    override suspend fun emit(value: FlowDataResult<ThingDevUpgradeStatusBean>) {
        // The emit suspends until the callback returns on the main dispatcher, so the upstream
        // flow waits for each value to be handled.
        withContext(Dispatchers.Main) {
            this@TuyaUpgradeInfoCollector.callback(value)
        }
    }
}

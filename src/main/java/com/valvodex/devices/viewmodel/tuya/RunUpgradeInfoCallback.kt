/*
 * Suspending wrapper that passes an upgrade-status result unchanged to the callback, running on
 * whatever dispatcher the caller is already using.
 */
package com.valvodex.devices.viewmodel.tuya

import com.valvodex.modular.request.FlowDataResult
import com.calverex.smart.device.bean.ThingDevUpgradeStatusBean

private suspend fun runUpgradeInfoCallback(
    callback: (FlowDataResult<ThingDevUpgradeStatusBean>) -> Unit,
    result: FlowDataResult<ThingDevUpgradeStatusBean>,
) {
    callback(result)
}

/*
 * Builds a flow collector that ignores statuses for other devices and posts each status matching
 * the view model's devId to its LiveData.
 */
package com.valvodex.devices.viewmodel.tuya

import com.calverex.sdk.device.enums.DevUpgradeStatusEnum
import com.calverex.smart.device.bean.ThingDevUpgradeStatusBean

import kotlinx.coroutines.flow.FlowCollector

private fun upgradeStatusCollector(
    viewModel: TuyaDeviceSettingViewModel,
): FlowCollector<ThingDevUpgradeStatusBean> = FlowCollector { status: ThingDevUpgradeStatusBean ->
    if (status.devId == viewModel.devId) {
        viewModel.upgradeStatus.postValue(status)
        // This posts true only for UPGRADING and false for any other status.
        viewModel.deviceUpgrading.postValue(status.status == DevUpgradeStatusEnum.UPGRADING)
    }
}

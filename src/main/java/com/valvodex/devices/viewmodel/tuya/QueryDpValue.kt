/*
 * Requests one dp code for the bean's device through the view model and discards every emission; a
 * null flow is never collected.
 */
package com.valvodex.devices.viewmodel.tuya

import com.calverex.smart.sdk.bean.DeviceBean

internal suspend fun queryDpValue(viewModel: TuyaDeviceSettingViewModel, bean: DeviceBean, dpCode: String) {
    viewModel.mTuyaDeviceControlRequest.getDp(bean.devId, dpCode)?.collect { }
}

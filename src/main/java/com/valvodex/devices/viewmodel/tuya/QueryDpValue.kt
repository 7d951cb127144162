package com.valvodex.devices.viewmodel.tuya

import com.calverex.smart.sdk.bean.DeviceBean

private suspend fun queryDpValue(viewModel: TuyaDeviceSettingViewModel, bean: DeviceBean, dpCode: String) {
    // Values are collected only to run the flow and are dropped; a null flow collects nothing.
    viewModel.deviceControlRequest.getDp(bean.devId, dpCode)?.collect { }
}

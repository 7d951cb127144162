package com.valvodex.devices.viewmodel.tuya

import com.calverex.smart.android.ble.api.BleScanResponse
import com.calverex.smart.android.ble.api.ScanDeviceBean

internal class ScanResultCallback(private val viewModel: AddTuyaDeviceViewModel) :
    BleScanResponse {
    override fun onResult(scanDeviceBean: ScanDeviceBean) {
        // A null scanSsid accepts every device; otherwise only a matching product id is kept.
        if (viewModel.scanSsid == null || scanDeviceBean.getProductId() == viewModel.scanSsid) {
            val currentList =
                viewModel.scanDevicesLiveData.value?.toMutableList() ?: ArrayList()
            currentList.add(scanDeviceBean)
            viewModel.scanDevicesLiveData.postValue(currentList)
        }
    }
}

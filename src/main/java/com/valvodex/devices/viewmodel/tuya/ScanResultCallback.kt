/*
 * Collects BLE scan results into the view model's scanDevicesLiveData. When scanSsid is set, it
 * keeps only devices whose product id equals it. Each match is appended to a copy of the current
 * list on the main thread, where LiveData.value may be set, so a device reported twice appears
 * twice.
 */
package com.valvodex.devices.viewmodel.tuya

import android.os.Handler
import android.os.Looper
import com.calverex.smart.android.ble.api.BleScanResponse
import com.calverex.smart.android.ble.api.ScanDeviceBean

internal class ScanResultCallback(private val viewModel: AddTuyaDeviceViewModel) :
    BleScanResponse {
    private val mainHandler = Handler(Looper.getMainLooper())

    override fun onResult(scanDeviceBean: ScanDeviceBean) {
        if (viewModel.scanSsid == null || scanDeviceBean.getProductId() == viewModel.scanSsid) {
            mainHandler.post {
                val currentList =
                    viewModel.scanDevicesLiveData.value?.toMutableList() ?: ArrayList()
                currentList.add(scanDeviceBean)
                viewModel.scanDevicesLiveData.value = currentList
            }
        }
    }
}

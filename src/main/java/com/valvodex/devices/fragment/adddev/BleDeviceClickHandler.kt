/*
 * Handles a tap on a scanned Bluetooth row: that row's device becomes the selection, the flow
 * moves to step 2, and scanning stops.
 */
package com.valvodex.devices.fragment.adddev

import com.valvodex.devices.viewmodel.tuya.AddTuyaDeviceViewModel
import com.drake.brv.BindingAdapter
import com.calverex.smart.android.ble.api.ScanDeviceBean

/**
 * BleDeviceClickHandler.kt
 * 点击蓝牙设备后的操作：记录所选设备并进入下一步
 */
internal class BleDeviceClickHandler(
    private val fragment: AddTuyaCameraFragment
) : Function2<BindingAdapter.BindingViewHolder, Int, Unit> {
    override fun invoke(holder: BindingAdapter.BindingViewHolder, index: Int) {
        val bean = holder.d<ScanDeviceBean>()
        // The selection is stored before the step changes, so step 2 already has a device set.
        fragment.tuyaViewModel.selectedDevice = bean
        fragment.tuyaViewModel.updateStep(2)
        AddTuyaDeviceViewModel.stopBleScan()
    }
}

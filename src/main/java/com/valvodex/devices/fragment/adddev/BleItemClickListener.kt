/*
 * Starts binding when a scanned device row is tapped, and the fragment's addDeviceType picks the
 * path. An independent camera connects with the station flag false and reports to
 * BleBindResultCallback. A camera added with a station connects with the flag true and reports to
 * BleStationBindCallback. Any other type ignores the tap.
 */
package com.valvodex.devices.fragment.adddev

import com.valvodex.modular.http.bean.CameraAddType
import com.drake.brv.BindingAdapter
import com.xm.ble.data.BleDevice

// Ble item list listener
internal class BleItemClickListener(private val fragment: AddDeviceFragment) : (BindingAdapter.BindingViewHolder, Int) -> Unit {
    override fun invoke(holder: BindingAdapter.BindingViewHolder, viewId: Int) {
        when(fragment.addDeviceType) {
            CameraAddType.TYPE_INDEPENDENT.value -> {
                // The dialog opened here is closed by the callback. BleBindResultCallback closes
                // it only on failure.
                fragment.showLoadingDialogDeprecated()
                val bindDeviceSn = holder.getModel<BleDevice>()
                fragment.viewModel.connectBle(bindDeviceSn, false, BleBindResultCallback(fragment))
            }
            CameraAddType.TYPE_INDEPENDENT_WITH_STATION.value -> {
                fragment.showLoadingDialog2(true)
                val bindDeviceSn = holder.getModel<BleDevice>()
                fragment.viewModel.connectBle(bindDeviceSn, true, BleStationBindCallback(fragment))
            }
            else -> {}
        }
    }
}

/*
 * Wires the BLE list adapter. BleDevice rows use BleItemTypeProvider's layout and are filled by
 * BleItemBinder. Taps on a row's root_view go, with the view id, to one shared
 * BleItemClickListener.
 */
package com.valvodex.devices.fragment.adddev

import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.xm.ble.data.BleDevice

internal class BleAdapterSetup(private val fragment: AddDeviceFragment): (BindingAdapter, RecyclerView) -> Unit {
    override fun invoke(adapter: BindingAdapter, bleListRv: RecyclerView) {
        adapter.addType<BleDevice>(BleItemTypeProvider)
        adapter.onBind(BleItemBinder)
        val clickListener = BleItemClickListener(fragment)
        adapter.onClick(com.calverex.smart.base.R.id.root_view) { viewId ->
            clickListener(this, viewId)
        }
    }
}

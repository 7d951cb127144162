package com.valvodex.devices.fragment.adddev

import com.valvodex.devices.databinding.ItemBleListBinding
import com.drake.brv.BindingAdapter
import com.xm.ble.data.BleDevice

// Ble item binder
internal val BleItemBinder: BindingAdapter.BindingViewHolder.() -> Unit = {
    val bleDevice = getModel<BleDevice>()
    val binding = getBinding<ItemBleListBinding>()
    binding.titleText.text = bleDevice.name
}

/*
 * Fills each Bluetooth list row by taking its ScanDeviceBean, getting an ItemBleListBinding for
 * the item view and writing the title.
 */
package com.valvodex.devices.fragment.adddev

import android.view.View
import com.valvodex.devices.databinding.ItemBleListBinding
import com.drake.brv.BindingAdapter
import com.calverex.smart.android.ble.api.ScanDeviceBean

/**
 * BleListBindHandler.kt
 * 蓝牙列表条目绑定
 */
internal class BleListBindHandler(
    private val fragment: AddTuyaCameraFragment
) : Function1<BindingAdapter.BindingViewHolder, Unit> {
    override fun invoke(holder: BindingAdapter.BindingViewHolder) {
        val bean = holder.d<ScanDeviceBean>()
        // A binding already on the holder is reused; otherwise one is made by calling the static
        // method a on ItemBleListBinding through reflection with the item view, then kept on the
        // holder.
        val binding = holder.let { viewHolder ->
            viewHolder.d as ItemBleListBinding?
                ?: (ItemBleListBinding::class.java
                    .getMethod("a", View::class.java)
                    .invoke(null, viewHolder.itemView)
                    as ItemBleListBinding)
                    .also { viewHolder.d = it }
        }
        // With no category parameter or a null name, the row shows the device address instead.
        val name = fragment.categoryParam?.name
            ?: bean.address
        binding.titleText.text = name
    }
}

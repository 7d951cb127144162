/*
 * Wires a BindingAdapter for the Bluetooth list. ScanDeviceBean items take their layout from
 * BleScanItemType, rows bind through BleListBindHandler, and taps on root_view go to
 * BleDeviceClickHandler.
 */
package com.valvodex.devices.fragment.adddev

import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.calverex.smart.android.ble.api.ScanDeviceBean
import com.calverex.smart.base.R
import java.lang.reflect.Modifier
import kotlin.reflect.typeOf

/**
 * BleRecyclerSetup.kt
 * 设置Brv Adapter
 */
internal class BleRecyclerSetup(
    private val fragment: AddTuyaCameraFragment
) : Function2<BindingAdapter, RecyclerView, Unit> {
    /**
     * 注册 ScanDeviceBean 的条目布局、绑定逻辑和点击事件
     */
    override fun invoke(adapter: BindingAdapter, view: RecyclerView) {
        val itemType = BleScanItemType
        // The layout function goes under the ScanDeviceBean type in k if ScanDeviceBean is an
        // interface, and in j otherwise.
        if (Modifier.isInterface(ScanDeviceBean::class.java.modifiers)) adapter.k[typeOf<ScanDeviceBean>()] =
            itemType as Any.(Int) -> Int
        else adapter.j[typeOf<ScanDeviceBean>()] = itemType as Any.(Int) -> Int
        adapter.e = BleListBindHandler(fragment)
        // root_view comes from the base module's R, not this module's.
        adapter.r(
            *intArrayOf(R.id.root_view),
            block = BleDeviceClickHandler(fragment)
        )
    }
}

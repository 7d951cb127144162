/*
 * Returns item_ble_list as the row layout for every ScanDeviceBean, whatever its index.
 */
package com.valvodex.devices.fragment.adddev

import com.valvodex.devices.R
import com.calverex.smart.android.ble.api.ScanDeviceBean

/**
 * BleScanItemType.kt
 * ScanDeviceBean 在列表中使用的条目布局
 */
internal object BleScanItemType : Function2<ScanDeviceBean, Int, Int> {
    override fun invoke(bean: ScanDeviceBean, index: Int): Int {
        return R.layout.item_ble_list
    }
}

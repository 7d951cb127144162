/*
 * Sets up the Bluetooth list divider with the ble_list_divider drawable and the arguments 15, 15
 * and true, then sets b and c to false.
 */
package com.valvodex.devices.fragment.adddev

import com.valvodex.devices.R
import com.drake.brv.DefaultDecoration

/**
 * BleRecyclerDividerConfig.kt
 * 设置RecyclerView 分割线
 */
internal object BleRecyclerDividerConfig : Function1<DefaultDecoration, Unit> {
    override fun invoke(decoration: DefaultDecoration) {
        decoration.g(R.drawable.ble_list_divider)
        decoration.h(15, 15, true)
        decoration.b = false
        decoration.c = false
    }
}

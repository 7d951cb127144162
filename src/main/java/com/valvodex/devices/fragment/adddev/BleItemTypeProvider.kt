package com.valvodex.devices.fragment.adddev

import com.valvodex.devices.R
import com.xm.ble.data.BleDevice

// Ble item type provider
internal val BleItemTypeProvider: (BleDevice, Int) -> Int = { _, _ ->
    R.layout.item_ble_list
}

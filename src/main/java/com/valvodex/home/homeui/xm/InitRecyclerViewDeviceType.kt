/*
 * Picks the row layout for an XmDeviceItem from its device category, without using the index.
 */
package com.valvodex.home.homeui.xm

import com.valvodex.home.R
import com.valvodex.home.datamodel.XmDeviceItem
import com.valvodex.modular.http.bean.DeviceCategory

/**
 * 为设备卡片选择对应的 item layout，基站使用单独的布局。
 */
internal object InitRecyclerViewDeviceType : Function2<XmDeviceItem, Int, Int> {
    override fun invoke(model: XmDeviceItem, index: Int): Int {
        val deviceData = model.deviceData
        val category = deviceData.category
        val deviceCategory = DeviceCategory.STATION.value
        // A null category falls through to the independent-device layout; only a category equal to
        // DeviceCategory.STATION.value yields item_devices_station_list, and any other value
        // yields item_indepent_devices_list.
        return if (category != null && category == deviceCategory) {
            R.layout.item_devices_station_list
        } else {
            R.layout.item_indepent_devices_list
        }
    }
}

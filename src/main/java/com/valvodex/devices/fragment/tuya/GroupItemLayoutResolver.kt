package com.valvodex.devices.fragment.tuya

import com.valvodex.devices.R
import com.valvodex.devices.datamodel.CameraSettingItem

object GroupItemLayoutResolver : Function2<CameraSettingItem, Int, Int> {

    /**
     * Every CameraSettingItem maps to item_tuya_setting, whatever the item or position.
     */
    override fun invoke(item: CameraSettingItem, position: Int): Int {
        return R.layout.item_tuya_setting
    }
}

package com.valvodex.devices.fragment.tuya

import com.valvodex.devices.R
import com.valvodex.devices.datamodel.CameraSettingItem

object TuyaGeneralSettingFragmentSetGroupItemAdapter21 : Function2<CameraSettingItem, Int, Int> {

    /**
     * Every CameraSettingItem maps to item_tuya_setting, whatever the item or position p2.
     */
    override fun invoke(p1: CameraSettingItem, p2: Int): Int {
        return R.layout.item_tuya_setting
    }
}

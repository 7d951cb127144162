/*
 * Maps every settings group item, at any index, to the group row layout as its view type.
 */
package com.valvodex.devices.fragment.tuya

import com.valvodex.devices.R
import com.valvodex.devices.datamodel.CameraSettingGroupItem

object GroupViewTypeResolver : (CameraSettingGroupItem, Int) -> Int {
    override fun invoke(item: CameraSettingGroupItem, index: Int): Int {
        return R.layout.item_tuya_setting_group
    }
}

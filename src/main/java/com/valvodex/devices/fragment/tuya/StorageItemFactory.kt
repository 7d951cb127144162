/*
 * Returns a new CameraSettingItem on each call, labelled with the local_msg string and fixed
 * numeric arguments.
 */
package com.valvodex.devices.fragment.tuya

import com.valvodex.devices.R
import com.valvodex.devices.datamodel.CameraSettingItem

internal object StorageItemFactory : () -> CameraSettingItem {
    override fun invoke() = CameraSettingItem(
        3, R.string.local_msg, 0
    )
}

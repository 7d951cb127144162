/*
 * Builds a new CameraSettingItem on each call, labelled with the intercom-mode string, fixed
 * numeric arguments and an empty text.
 */
package com.valvodex.devices.fragment.tuya

import com.valvodex.devices.R
import com.valvodex.devices.datamodel.CameraSettingItem

internal object IntercomModeItemFactory : () -> CameraSettingItem {
    override fun invoke() = CameraSettingItem(
        4,
        R.string.device_settings_intercommode, 4, ""
    )
}

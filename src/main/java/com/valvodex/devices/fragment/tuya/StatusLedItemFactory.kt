/*
 * Builds a new CameraSettingItem with the indicator-light-time string and fixed numeric arguments,
 * passing no text argument.
 */
package com.valvodex.devices.fragment.tuya

import com.valvodex.devices.R
import com.valvodex.devices.datamodel.CameraSettingItem

internal object StatusLedItemFactory : () -> CameraSettingItem {
    override fun invoke() = CameraSettingItem(
        0,
        R.string.indicator_light_time, 1
    )
}

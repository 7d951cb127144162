/*
 * Builds a new CameraSettingItem labelled with the camera Wi-Fi boost string and fixed numeric
 * arguments, with no text.
 */
package com.valvodex.devices.fragment.tuya

import com.valvodex.devices.R
import com.valvodex.devices.datamodel.CameraSettingItem

internal object WifiBoostItemFactory : () -> CameraSettingItem {
    override fun invoke() = CameraSettingItem(
        6,
        R.string.camera_wifi_boost, 1
    )
}

/*
 * Builds a new CameraSettingItem labelled with the Wi-Fi signal strength string and fixed numeric
 * arguments, with no text.
 */
package com.valvodex.devices.fragment.tuya

import com.valvodex.devices.R
import com.valvodex.devices.datamodel.CameraSettingItem

internal object TestWifiSignalItemFactory : () -> CameraSettingItem {
    override fun invoke() = CameraSettingItem(
        8,
        R.string.wifi_signal_strength, 0
    )
}

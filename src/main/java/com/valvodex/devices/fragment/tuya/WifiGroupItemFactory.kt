/*
 * Returns a new CameraSettingGroupItem built with its default arguments on every call.
 */
package com.valvodex.devices.fragment.tuya

import com.valvodex.devices.datamodel.CameraSettingGroupItem

internal object WifiGroupItemFactory : () -> CameraSettingGroupItem {
    override fun invoke() = CameraSettingGroupItem()
}

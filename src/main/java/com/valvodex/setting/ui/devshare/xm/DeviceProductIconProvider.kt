/*
 * Looks up the device's product icon by model in the shared view model, falling back to an empty
 * string.
 */
package com.valvodex.setting.ui.devshare.xm

import com.valvodex.modular.http.bean.Device

class DeviceProductIconProvider(private val fragment: DevShareDetailFragment, private val device: Device) : () -> String{
    override fun invoke(): String {
        return fragment.getSharedViewModel().getProductIcon(device.device_model) ?: ""
    }
}

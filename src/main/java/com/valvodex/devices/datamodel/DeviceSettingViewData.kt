package com.valvodex.devices.datamodel

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField

class DeviceSettingViewData {

    /**
     * The strings start as null and the booleans as false, so a bound view starts hidden and
     * disabled.
     */
    @JvmField
    val title = ObservableField<String>()
    @JvmField
    val subtitle = ObservableField<String>()
    @JvmField
    val value = ObservableField<String>()
    @JvmField
    val hint = ObservableField<String>()
    @JvmField
    val unit = ObservableField<String>()
    @JvmField
    val label = ObservableField<String>()
    @JvmField
    val summary = ObservableField<String>()

    @JvmField
    val enabled = ObservableBoolean()
    @JvmField
    val visible = ObservableBoolean()

    /**
     * The device the setting screens show: its id, name, serial, model, addresses, firmware and state.
     * The about screen's binding shows the id, name, serial, model, MAC address and firmware
     * version through the fields above, so these are the same fields under the view model's names.
     */
    @JvmField
    val devId = title
    @JvmField
    val name = unit
    @JvmField
    val sn = subtitle
    @JvmField
    val model = label
    @JvmField
    val ip = ObservableField<String>()
    @JvmField
    val mac = hint
    @JvmField
    val dp242 = ObservableField<String>()
    @JvmField
    val firmwareVersion = summary
    @JvmField
    val currentVersion = ObservableField<String>()
    /** The about screen's binding shows the new-version badge only while the device is online (enabled). */
    @JvmField
    val isOnline = enabled
    @JvmField
    val hasNewFirmware = visible
}

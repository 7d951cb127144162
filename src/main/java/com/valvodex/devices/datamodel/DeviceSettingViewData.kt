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

    /** The device the setting screens show: its id, name, serial, model, addresses, firmware and state. */
    @JvmField
    val devId = ObservableField<String>()
    @JvmField
    val name = ObservableField<String>()
    @JvmField
    val sn = ObservableField<String>()
    @JvmField
    val model = ObservableField<String>()
    @JvmField
    val ip = ObservableField<String>()
    @JvmField
    val mac = ObservableField<String>()
    @JvmField
    val dp242 = ObservableField<String>()
    @JvmField
    val firmwareVersion = ObservableField<String>()
    @JvmField
    val currentVersion = ObservableField<String>()
    @JvmField
    val isOnline = ObservableBoolean()
    @JvmField
    val hasNewFirmware = ObservableBoolean()
}

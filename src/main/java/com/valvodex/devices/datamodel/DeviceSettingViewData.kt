package com.valvodex.devices.datamodel

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField

class DeviceSettingViewData {

    /**
     * The strings start as null and the booleans as false, so a bound view starts hidden and
     * disabled.
     */
    val title = ObservableField<String>()
    val subtitle = ObservableField<String>()
    val value = ObservableField<String>()
    val hint = ObservableField<String>()
    val unit = ObservableField<String>()
    val label = ObservableField<String>()
    val summary = ObservableField<String>()

    val enabled = ObservableBoolean()
    val visible = ObservableBoolean()
}

/*
 * Holds a settings group's rows as an observable list that starts empty.
 */
package com.valvodex.devices.datamodel

import androidx.databinding.ObservableField

class CameraSettingGroupItem {

    @JvmField
    val items = ObservableField<List<CameraSettingItem>>(listOf())

}

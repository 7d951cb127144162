/*
 * One settings row with a fixed id, text and type, and observable checked, subtitle and switch
 * state.
 */
package com.valvodex.devices.datamodel

import androidx.annotation.StringRes
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField

class CameraSettingItem(
    val id: Int,
    @StringRes
    val textRes: Int,
    val type: Int,
    val textContent: String = ""
) {

    /**
     * Each row gets its own observables, which start false or empty.
     */
    val checked = ObservableBoolean(false)
    val subTitle = ObservableField<String>("")
    val switchOn = ObservableBoolean(false)

    companion object

}

package com.valvodex.devices.datamodel

import androidx.databinding.ObservableBoolean

/**
 * checked is a constructor property, so it counts in equals/hashCode, and copy() shares the same
 * ObservableBoolean instance.
 */
data class ModeSelStateBean(
    val type: Int = 0,
    val mainTitle: String = "",
    val subTitle: String = "",
    var checked: ObservableBoolean = ObservableBoolean(false),
)

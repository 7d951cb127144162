/*
 * A mode option's type and two titles, with a replaceable observable checked flag.
 */
package com.valvodex.devices.datamodel

import androidx.databinding.ObservableBoolean

data class ModeSelStateBean(
    val type: Int = 0,
    @JvmField val mainTitle: String = "",
    @JvmField val subTitle: String = "",
    @JvmField var checked: ObservableBoolean = ObservableBoolean(false),
)

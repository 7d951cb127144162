/*
 * Holds a flat integer list of points alongside an ispoly flag.
 */
package com.valvodex.devices.datamodel

import androidx.annotation.Keep

@Keep
data class TuyaVideoAreaData(
    val ispoly: Int,
    val points: List<Int>
)

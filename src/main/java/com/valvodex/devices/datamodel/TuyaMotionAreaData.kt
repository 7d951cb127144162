/*
 * Pairs a count num with one optional rectangle, region0.
 */
package com.valvodex.devices.datamodel

import androidx.annotation.Keep

@Keep
data class TuyaMotionAreaData(
    var num: Int = 0,
    var region0: TuyMotionAreaRect? = null,
)

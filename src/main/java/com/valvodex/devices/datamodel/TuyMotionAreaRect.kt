/*
 * Holds a rectangle as an integer x, y origin plus xlen and ylen extents.
 */
package com.valvodex.devices.datamodel

import androidx.annotation.Keep

@Keep
data class TuyMotionAreaRect(
    var x: Int = 0,
    var y: Int = 0,
    var xlen: Int = 0,
    var ylen: Int = 0,
)

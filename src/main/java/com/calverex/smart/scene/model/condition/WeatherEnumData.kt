/*
 * One selectable weather option, with an optional sun timer and a checked state.
 */
package com.calverex.smart.scene.model.condition

data class WeatherEnumData(
    val weatherSubType: String,
    val weatherName: String,
    val sunTimer: Int? = null,
    val checked: Boolean,
)

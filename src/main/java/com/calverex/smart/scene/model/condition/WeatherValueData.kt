/*
 * Numeric weather setting with a unit, range bounds and step.
 */
package com.calverex.smart.scene.model.condition

data class WeatherValueData(
    var value: Int,
    val operators: List<Pair<String, Boolean>>,
    val unit: String,
    val min: Int,
    val max: Int,
    val step: Int
)

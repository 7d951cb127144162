/*
 * Line point with value y, label and mutable drawn position; compared by y.
 */
package com.sytanex.linechat

data class ValvodexLineEntry(
    val y: Float,
    val xLabel: String,
    var realX: Float = 0f,
    var realY: Float = 0f
) {
    fun isHigherThan(entry: ValvodexLineEntry): Boolean = y > entry.y
}

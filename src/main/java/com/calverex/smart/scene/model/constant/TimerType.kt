/*
 * Repeat modes for timers, each bound to a seven-character string of 0s and 1s.
 */
package com.calverex.smart.scene.model.constant

/**
 * Timing type
 */
enum class TimerType(val type: String) {
    MODE_REPEAT_WEEKEND("1000001"),
    MODE_REPEAT_WEEKDAY("0111110"),
    MODE_REPEAT_ONCE("0000000"),
    MODE_REPEAT_EVERYDAY("1111111");

    companion object {
        /**
         * Lists those strings in declaration order.
         */
        val types = values().map { it.type }
    }
}

package com.valvodex.modular.utils

/**
 * The bits of a device's charge state.
 */
object ChargeType {

    /** Bit 1 (charging) or bit 2 (fast charging); bit 4 (solar) has its own animation. */
    fun isCharging(state: Int): Boolean = state and 3 != 0

}

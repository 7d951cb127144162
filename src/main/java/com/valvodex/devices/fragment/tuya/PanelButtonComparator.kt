/*
 * Compares control-panel buttons by a rank taken from their type.
 */
package com.valvodex.devices.fragment.tuya

import com.valvodex.devices.datamodel.ControlPanelButton
import kotlin.comparisons.compareValues

// Orders panel buttons by type; unknown types go last.
class PanelButtonComparator : Comparator<ControlPanelButton> {
    override fun compare(o1: ControlPanelButton, o2: ControlPanelButton): Int {
        return compareValues(get(o1.type), get(o2.type))
    }

    /**
     * Types 0 to 5 keep their own value and 7 ranks 6, right after 5. Type 6 and any other value
     * rank 1000, so types 6 and 9 compare equal and both sort after 7.
     */
    private operator fun get(type: Int): Int = when(type) {
        0 -> 0
        1 -> 1
        2 -> 2
        3 -> 3
        4 -> 4
        5 -> 5
        7 -> 6
        else -> 1000
    }
}

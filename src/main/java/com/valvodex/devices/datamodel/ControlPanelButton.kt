/*
 * A control-panel button that shows one drawable from its icon list and has an observable enabled
 * flag.
 */
package com.valvodex.devices.datamodel

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt

data class ControlPanelButton(

    @JvmField
    val type: Int,

    @StringRes
    @JvmField
    val textRes: Int,

    @DrawableRes
    val icons: List<Int>
) {

    /**
     * Holds a drawable id, not a position: the first icon, or 0 when icons is empty.
     */
    @JvmField
    val iconIndex = ObservableInt(if (icons.isNotEmpty()) icons[0] else 0)
    val enable = ObservableBoolean(true)

    /** Place in a sorted panel, set from [ControlPanelButtonEnum]. */
    var sortIndex = 0

    fun setIconIndex(index: Int) {
        // An index past the end sets the icon to 0; with two icons, index 2 gives 0.
        if (icons.size > index) {
            iconIndex.set(icons[index])
        } else {
            iconIndex.set(0)
        }
    }

}

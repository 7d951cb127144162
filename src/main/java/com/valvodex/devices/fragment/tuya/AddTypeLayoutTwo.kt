/*
 * Returns the sheet title layout id for any item and index, ignoring both.
 */
package com.valvodex.devices.fragment.tuya

import com.valvodex.devices.R

class AddTypeLayoutTwo : Function2<Any, Int, Int> {
    private val layoutId = R.layout.item_sheet_title_layout

    override fun invoke(item: Any, index: Int): Int {
        return layoutId
    }
}

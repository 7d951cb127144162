/*
 * Maps every string model in the filter list to the item_filter_time layout.
 */
package com.valvodex.devices.widget

import com.valvodex.devices.R

internal object FilterStringItemType : (String, Int) -> Int {
    override fun invoke(text: String, position: Int): Int {
        return R.layout.item_filter_time
    }

}

/*
 * Returns the setting row layout as view type for every item and index.
 */
package com.valvodex.devices.fragment.tuya

import com.valvodex.devices.R

class ItemViewTypeSecond : (Any, Int) -> Int {
    val viewType = R.layout.item_tuya_setting
    override fun invoke(any: Any, i: Int): Int {
        return viewType
    }
}

/*
 * Gives every item, at any index, the setting row layout as view type.
 */
package com.valvodex.devices.fragment.tuya

import com.valvodex.devices.R

class ItemViewTypeFirst : (Any, Int) -> Int {
    val viewType = R.layout.item_tuya_setting
    override fun invoke(any: Any, i: Int): Int {
        return viewType
    }
}

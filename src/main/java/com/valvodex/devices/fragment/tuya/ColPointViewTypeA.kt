/*
 * Maps every model and position to the collection-point row layout id.
 */
package com.valvodex.devices.fragment.tuya

import com.valvodex.devices.R

class ColPointViewTypeA : (Any, Int) -> Int {
    override fun invoke(model: Any, position: Int): Int = viewType
    val viewType = R.layout.item_tuya_collection_point
}

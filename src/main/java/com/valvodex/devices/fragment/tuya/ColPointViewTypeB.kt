/*
 * Returns the collection-point row layout id for any model and position.
 */
package com.valvodex.devices.fragment.tuya

import com.valvodex.devices.R

class ColPointViewTypeB : (Any, Int) -> Int {
    override fun invoke(model: Any, position: Int): Int = viewType
    val viewType = R.layout.item_tuya_collection_point
}

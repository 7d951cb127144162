/*
 * Gives every child device item the same row layout, whatever its position.
 */
package com.valvodex.home.homeui.xm

import com.valvodex.home.R
import com.valvodex.home.datamodel.XmChildDeviceItem

object ChildTypeProvider : (XmChildDeviceItem,Int) -> Int{
    override fun invoke(model: XmChildDeviceItem, position: Int): Int {
        return R.layout.item_devices_list
    }
}

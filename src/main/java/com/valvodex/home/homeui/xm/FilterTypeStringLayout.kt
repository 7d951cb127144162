/*
 * Gives every String item, at any position, the item_buttom_filter_rv_item layout.
 */
package com.valvodex.home.homeui.xm

import com.valvodex.home.R

object FilterTypeStringLayout : Function2<String, Int, Int> {

    override fun invoke(data: String, layoutPosition: Int): Int {
        return R.layout.item_buttom_filter_rv_item
    }


}

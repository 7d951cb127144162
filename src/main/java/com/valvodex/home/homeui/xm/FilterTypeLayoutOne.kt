/*
 * Chooses the layout for filter items: every FilterTypeDataBean uses item_filter, whatever its
 * data or position.
 */
package com.valvodex.home.homeui.xm

import com.valvodex.home.R
import com.valvodex.modular.user.FilterTypeDataBean

object FilterTypeLayoutOne : Function2<FilterTypeDataBean, Int, Int> {
    override fun invoke(data: FilterTypeDataBean, layoutPosition: Int): Int {
        return R.layout.item_filter
    }

}

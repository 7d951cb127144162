/*
 * Maps every FilterTypeDataBean in the filter list to the item_filter layout, regardless of
 * position.
 */
package com.valvodex.devices.widget

import com.valvodex.devices.R
import com.valvodex.modular.user.FilterTypeDataBean

internal object FilterTypeBeanItemType : (FilterTypeDataBean, Int) -> Int {
    override fun invoke(bean: FilterTypeDataBean, position: Int): Int {
        return R.layout.item_filter
    }

}

/*
 * Maps every nested filter item to the item_buttom_filter_rv_item layout.
 */
package com.valvodex.home.homeui.xm

import com.valvodex.home.R
import com.valvodex.modular.http.bean.FilterEventUISecondBean

internal val SecondTypeResolver:(FilterEventUISecondBean,Int)->Int = { _, _ ->
    R.layout.item_buttom_filter_rv_item
}

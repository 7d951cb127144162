/*
 * Maps every filter section, at any position, to the item_buttom_filter_rv layout.
 */
package com.valvodex.home.homeui.xm

import com.valvodex.home.R
import com.valvodex.modular.http.bean.FilterEventUIHeadBean

internal val HeadTypeResolver: (FilterEventUIHeadBean, Int) -> Int = { _, _ ->
        R.layout.item_buttom_filter_rv
    }

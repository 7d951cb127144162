/*
 * Returns item_home_hover_type for every HoverItem, whatever the model or index.
 */
package com.valvodex.home.homeui.xm

import com.valvodex.home.R

/**
 * 为悬停分组项选择 item layout。
 */
internal object InitRecyclerViewHoverType : Function2<SubHomeFragment.HoverItem, Int, Int> {
    override fun invoke(model: SubHomeFragment.HoverItem, index: Int): Int {
        return R.layout.item_home_hover_type
    }
}

/*
 * Handles the clear-all click. It empties labelFilterMap, hands the now-empty value list to
 * updateTopFilter, then calls K on the event page and refreshStrangeFaces(true).
 */
package com.valvodex.home.homeui.xm

import com.valvodex.home.homeui.edge.BaseEventFragment
import com.drake.brv.BindingAdapter

import kotlin.Unit
import kotlin.jvm.internal.Lambda

class TopFilterClearAllHandler(private val fragment: BaseEventFragment) : Lambda<Unit>(2),
    Function2<BindingAdapter.BindingViewHolder, Int, Unit> {
    override fun invoke(holder: BindingAdapter.BindingViewHolder, id: Int) {
        fragment.mStateHolder.labelFilterMap.clear()
        fragment.updateTopFilter(
            fragment.mStateHolder.labelFilterMap.values.toMutableList()
        )
        fragment.binding.eventPage.K()
        fragment.refreshStrangeFaces(true)
    }
}

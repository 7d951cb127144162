/*
 * Handles a close click on one filter chip. It removes that filter's key from labelFilterMap,
 * sends the remaining filters to both adapter.w and updateTopFilter, then calls K on the event
 * page.
 */
package com.valvodex.home.homeui.xm

import com.valvodex.home.homeui.edge.BaseEventFragment
import com.valvodex.modular.user.FilterTypeDataBean
import com.drake.brv.BindingAdapter

import kotlin.Unit
import kotlin.jvm.internal.Lambda

class TopFilterCloseHandler(private val fragment: BaseEventFragment, private val adapter: BindingAdapter) : Lambda<Unit>(2),
    Function2<BindingAdapter.BindingViewHolder, Int, Unit> {
    override fun invoke(holder: BindingAdapter.BindingViewHolder, id: Int) {
        holder.d<FilterTypeDataBean>().let { filter ->
            fragment.mStateHolder.labelFilterMap.remove(filter.key)
            // Each receiver gets its own copy of the values, built after the removal.
            adapter.w(
                fragment.mStateHolder.labelFilterMap.values.toMutableList()
            )
            fragment.updateTopFilter(
                fragment.mStateHolder.labelFilterMap.values.toMutableList()
            )
            fragment.binding.eventPage.K()
        }
    }
}

/*
 * Toggles a nested filter item's isSelect on click and asks the adapter to redraw that item;
 * force-selected items ignore clicks and stay unchanged.
 */
package com.valvodex.home.homeui.xm

import com.valvodex.modular.http.bean.FilterEventUISecondBean
import com.drake.brv.BindingAdapter

internal class SecondItemClick(
    private val clickAdapter: BindingAdapter
) : (BindingAdapter.BindingViewHolder, Int) -> Unit {
    override fun invoke(holder: BindingAdapter.BindingViewHolder, viewId: Int) {
        holder.getModel<FilterEventUISecondBean>().let {
            if (!it.data.isForceSelect) {
                it.isSelect = !it.isSelect
                clickAdapter.notifyItemChanged(holder.c())
            }
        }
    }
}

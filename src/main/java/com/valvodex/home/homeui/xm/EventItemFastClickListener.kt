/*
 * Flips a row's checked state through the adapter when its cb_select view is tapped, whether or
 * not edit mode is on.
 */
package com.valvodex.home.homeui.xm

import com.valvodex.modular.http.bean.History
import com.drake.brv.BindingAdapter

class EventItemFastClickListener(private val adapter: BindingAdapter) : Function2<BindingAdapter.BindingViewHolder, Int, Unit> {
    override fun invoke(holder: BindingAdapter.BindingViewHolder, viewId: Int) {
        val model = holder.getModel<History>()
        adapter.setChecked(holder.layoutPosition, !model.checked)
    }
}

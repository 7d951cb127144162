/*
 * Click listener for collection-point rows that ignores every tap and view id.
 */
package com.valvodex.devices.fragment.tuya

import com.drake.brv.BindingAdapter

object ColPointNoOpListener : (BindingAdapter.BindingViewHolder, Int) -> Unit {
    override fun invoke(
        holder: BindingAdapter.BindingViewHolder, viewId: Int
    ) {
        //No op do nothing
    }
}

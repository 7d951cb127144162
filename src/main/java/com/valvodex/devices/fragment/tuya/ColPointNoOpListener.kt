package com.valvodex.devices.fragment.tuya

import com.drake.brv.BindingAdapter

/**
 * This click handler ignores every tap, for lists where items must not react.
 */
object ColPointNoOpListener : (BindingAdapter.BindingViewHolder, Int) -> Unit {
    override fun invoke(
        p1: BindingAdapter.BindingViewHolder, p2: Int
    ) {
        //No op do nothing
    }
}

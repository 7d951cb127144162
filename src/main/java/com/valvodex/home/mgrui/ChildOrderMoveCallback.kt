/*
 * Item-touch callback for the nested child device lists; its override a sets the fragment's
 * saveEnabled to true, and long-press dragging is turned off.
 */
package com.valvodex.home.mgrui

import com.drake.brv.BindingAdapter
import com.drake.brv.listener.DefaultItemTouchCallback

class ChildOrderMoveCallback(private val fragment: DeviceOrderFragment) : DefaultItemTouchCallback() {
    override fun a(source: BindingAdapter.BindingViewHolder, target: BindingAdapter.BindingViewHolder) {
        fragment.saveEnabled.value = true
    }

    override fun isLongPressDragEnabled(): Boolean = false
}

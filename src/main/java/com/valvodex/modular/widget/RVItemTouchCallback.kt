/*
 * Passes ItemTouchHelper's pick-up and drop moments to two open hooks, after the library's default
 * handling has run. Subclasses override the hooks to react to them.
 */
package com.valvodex.modular.widget

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.drake.brv.listener.DefaultItemTouchCallback

/**
 * Drags the rows of a BindingAdapter; onItemSelected tells when a row is picked up, onItemClear
 * when it is dropped.
 */
open class RVItemTouchCallback : DefaultItemTouchCallback() {

    open fun onItemSelected(holder: BindingAdapter.BindingViewHolder?) {}

    open fun onItemClear(holder: BindingAdapter.BindingViewHolder?) {}

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)
        // Any non-idle state, drag or swipe, counts as a pick-up. A holder that isn't a
        // BindingViewHolder arrives in the hook as null.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            onItemSelected(viewHolder as? BindingAdapter.BindingViewHolder)
        }
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        onItemClear(viewHolder as? BindingAdapter.BindingViewHolder)
    }
}

/*
 * Rebinds the holder's current row by notifying its layout position with an empty payload when
 * invoked.
 */
package com.valvodex.setting.ui.devshare.xm

import com.drake.brv.BindingAdapter

class NotifyParentRowAction(
    private val adapter: BindingAdapter,
    private val holder: BindingAdapter.BindingViewHolder
) : () -> Unit{
    override fun invoke() {
        adapter.notifyItemChanged(holder.layoutPosition, "")
    }
}

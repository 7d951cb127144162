/*
 * Item-touch callback for the top-level device rows. onItemSelected collapses a row to its fully
 * rounded card, and onItemClear flags the order as changed and shows the child list again when it
 * has items.
 */
package com.valvodex.home.mgrui

import androidx.core.view.isVisible
import com.valvodex.home.R
import com.valvodex.home.databinding.ItemDevOrderBinding
import com.valvodex.modular.widget.RVItemTouchCallback
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.bindingAdapter

class DevOrderTouchCallback(private val fragment: DeviceOrderFragment) : RVItemTouchCallback() {
    override fun onItemSelected(holder: BindingAdapter.BindingViewHolder?) {
        holder?.getBinding<ItemDevOrderBinding>()?.run {
            childRv.isVisible = false
            splitLine.isVisible = false
            contentLayout.setBackgroundResource(R.drawable.bg_stroke_white9_16dp)
        }
    }

    override fun onItemClear(holder: BindingAdapter.BindingViewHolder?) {
        fragment.saveEnabled.value = true

        holder?.getBinding<ItemDevOrderBinding>()?.run {
            with(childRv) {
                // The child list reappears only when bindingAdapter.m() is above zero, and the
                // split line follows it.
                childRv.isVisible = bindingAdapter.m() > 0
                splitLine.isVisible = childRv.isVisible

                // When the child list stays hidden, the fully rounded background set in
                // onItemSelected is kept.
                if (childRv.isVisible) {
                    contentLayout.setBackgroundResource(R.drawable.bg_stroke_white9_top16dp)
                }
            }
        }
    }

    override fun isLongPressDragEnabled(): Boolean = false
}

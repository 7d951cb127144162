/*
 * Binds each top-filter row by its view type. An item_filter row shows the display name of its
 * FilterTypeDataBean, an item_filter_time row shows an EventsTimeLIneType's timeLine, and an
 * item_buttom_filter_rv_item row puts the item's text on a checkbox. The layout ids match those
 * set in BaseEventFragmentTopFilter and TopFilterTimeLayout, and a holder of any other view type
 * is left untouched.
 */
package com.valvodex.home.homeui.xm

import android.view.View

import com.valvodex.home.R
import com.valvodex.modular.databinding.ItemButtomFilterRvItemBinding
import com.valvodex.modular.databinding.ItemFilterBinding
import com.valvodex.modular.databinding.ItemFilterTimeBinding
import com.valvodex.modular.user.EventsTimeLIneType
import com.valvodex.modular.user.FilterTypeDataBean
import com.drake.brv.BindingAdapter

import kotlin.Unit
import kotlin.jvm.internal.Lambda

object TopFilterItemBinder : Lambda<Unit>(1), (BindingAdapter.BindingViewHolder) -> Unit {
    override fun invoke(holder: BindingAdapter.BindingViewHolder) {
        // Bindings are created through their static bind method, looked up by name, and cached on the holder
        holder.apply {
            when (itemViewType) {
                R.layout.item_filter -> {
                    // When d is null, the binding is created and stored in d, so later binds of
                    // this holder skip the reflective call. A RecyclerView holder keeps one view
                    // type, so the stored binding's class matches this branch.
                    val itemFilterBinding = d as ItemFilterBinding? ?: (ItemFilterBinding::class.java
                        .getMethod("a", View::class.java)
                        .invoke(null, itemView) as ItemFilterBinding).also {
                        d = it
                    }
                    itemFilterBinding.text.text = d<FilterTypeDataBean>().getDisplayName()
                }
                R.layout.item_filter_time -> {
                    val itemFilterTimeBinding =
                        d as ItemFilterTimeBinding? ?: (ItemFilterTimeBinding::class.java
                            .getMethod("a", View::class.java)
                            .invoke(null, itemView) as ItemFilterTimeBinding).also {
                            d = it
                        }
                    itemFilterTimeBinding.timeText.text = d<EventsTimeLIneType>().timeLine
                }
                R.layout.item_buttom_filter_rv_item -> {
                    val itemButtomFilterRvItemBinding = d as ItemButtomFilterRvItemBinding? ?: (ItemButtomFilterRvItemBinding::class.java
                        .getMethod("a", View::class.java)
                        .invoke(null, itemView) as ItemButtomFilterRvItemBinding)
                        .also {
                            d = it
                        }
                    // Items for this layout are Strings, which are CharSequences, so the text is
                    // set directly.
                    itemButtomFilterRvItemBinding.checkBox.text = d<CharSequence>()
                    // This is set on every bind, so a recycled checkbox never takes input.
                    itemButtomFilterRvItemBinding.checkBox.isEnabled = false
                }
            }
        }
    }
}

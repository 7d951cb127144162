/*
 * Binds both kinds of filter chip, chosen by view type. An item_filter row shows a
 * FilterTypeDataBean's display name, and an item_filter_time row shows its model directly as text,
 * so each model must be of the matching type. Other view types are left unbound.
 */
package com.valvodex.devices.widget

import com.valvodex.devices.R
import com.valvodex.modular.databinding.ItemFilterBinding
import com.valvodex.modular.databinding.ItemFilterTimeBinding
import com.valvodex.modular.user.FilterTypeDataBean
import com.drake.brv.BindingAdapter

internal object FilterItemBinder : (BindingAdapter.BindingViewHolder) -> Unit {

    override fun invoke(viewHolder: BindingAdapter.BindingViewHolder) {
        when(viewHolder.itemViewType){
            R.layout.item_filter -> {
                viewHolder.getBinding<ItemFilterBinding>().text.setText((viewHolder.getModel() as FilterTypeDataBean).getDisplayName())
            }
            R.layout.item_filter_time -> {
                viewHolder.getBinding<ItemFilterTimeBinding>().timeText.setText(viewHolder.getModel() as CharSequence)
            }
        }
    }
}

package com.valvodex.setting

import com.valvodex.setting.databinding.ItemSheetBinding
import com.valvodex.setting.databinding.ItemSheetTitleLayoutBinding
import com.drake.brv.BindingAdapter

class PairDataOnBind(private val fragment: FeedBackFragment) : Function1<BindingAdapter.BindingViewHolder, Unit> {
    override fun invoke(holder: BindingAdapter.BindingViewHolder) {
        val item = holder.getModel<FeedBackFragment.BottomDialogBean>()
        // The binding type must match the layout from PairDataLayoutSelector: the title binding
        // for isTypeData rows, ItemSheetBinding otherwise.
        if (item.isTypeData) {
            holder.getBinding<ItemSheetTitleLayoutBinding>().titleText.text =
                item.name
        }
        else {
            holder.getBinding<ItemSheetBinding>().titleText.text =
                item.name
            holder.getBinding<ItemSheetBinding>().checkBox.isChecked =
                item.isSelected
            // Binding a selected row marks the sheet as holding a choice; the check skips the update
            // when it is already marked.
            if (item.isSelected && fragment.stateHolder.sheetItemSelected.value != true) {
                fragment.stateHolder.sheetItemSelected.set(true)
            }
        }
    }
}

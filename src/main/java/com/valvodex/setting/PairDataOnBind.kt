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
            // Binding a selected row sets backgroundUtils to true; the check skips the update when
            // it is already true.
            if (item.isSelected && fragment.viewModel.backgroundUtils.value != true) {
                fragment.viewModel.backgroundUtils.update(true)
            }
        }
    }
}

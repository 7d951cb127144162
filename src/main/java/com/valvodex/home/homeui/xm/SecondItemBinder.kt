package com.valvodex.home.homeui.xm

import com.valvodex.modular.databinding.ItemButtomFilterRvItemBinding
import com.valvodex.modular.http.bean.FilterEventUISecondBean
import com.drake.brv.BindingAdapter

internal val SecondItemBinder: BindingAdapter.BindingViewHolder.() -> Unit = {
    getBinding<ItemButtomFilterRvItemBinding>().run {
        val data = getModel<FilterEventUISecondBean>()
        checkBox.text = data.data.getDisplayName()
        // A forceSelect item is always shown checked and disabled, and its isSelect is ignored.
        if (data.data.isForceSelect){
            checkBox.isChecked  = true
            checkBox.isEnabled = false
        }else{
            checkBox.isChecked = data.isSelect
        }
    }
}

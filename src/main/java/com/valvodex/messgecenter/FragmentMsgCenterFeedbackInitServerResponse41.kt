package com.valvodex.messgecenter

import com.valvodex.messgecenter.databinding.ItemAttchBinding
import com.drake.brv.BindingAdapter

object FragmentMsgCenterFeedbackInitServerResponse41 :
    (BindingAdapter.BindingViewHolder) -> Unit {
    override fun invoke(it: BindingAdapter.BindingViewHolder) {
        // Each model here is a plain String, shown as the item's text.
        it.getBinding<ItemAttchBinding>().textView.text = it.getModel<String>()
    }
}

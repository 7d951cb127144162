/*
 * Binds one attachment row by copying the row's String model into the item layout's textView.
 */
package com.valvodex.messgecenter

import com.valvodex.messgecenter.databinding.ItemAttchBinding
import com.drake.brv.BindingAdapter

object FeedbackAttachmentBinder :
    (BindingAdapter.BindingViewHolder) -> Unit {
    override fun invoke(holder: BindingAdapter.BindingViewHolder) {
        holder.getBinding<ItemAttchBinding>().textView.text = holder.getModel<String>()
    }
}

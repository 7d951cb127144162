/*
 * Click handler for a feedback row that gets its ItemFeedbackBinding, reusing the one cached on
 * the holder or creating and caching it, and passes it with the fragment to
 * FragmentMsgCenterFeedback.clickSelectedItem.
 */
package com.valvodex.messgecenter

import android.view.View
import com.valvodex.messgecenter.databinding.ItemFeedbackBinding
import com.drake.brv.BindingAdapter

internal class FeedbackHolderClickAction(private val feedback: FragmentMsgCenterFeedback) :
    Function2<BindingAdapter.BindingViewHolder, Int, Unit> {
    override fun invoke(holder: BindingAdapter.BindingViewHolder, position: Int) {
        val cachedBinding = holder.d
        val binding = if (cachedBinding == null) {
            // Bind the item view once and cache the binding on the holder
            val bound = ItemFeedbackBinding::class.java.getMethod("D", View::class.java)
                .invoke(null, holder.itemView) as ItemFeedbackBinding
            holder.d = bound
            bound
        } else {
            cachedBinding as ItemFeedbackBinding
        }
        // This runs on every click, with no edit-mode test here.
        FragmentMsgCenterFeedback.clickSelectedItem(feedback, binding)
    }
}

/*
 * Click handler that toggles whether a feedback row's text is expanded. It gets the row's
 * ItemFeedbackBinding, attaches a new ExpandStateListener for this item and holder, then toggles
 * the view.
 */
package com.valvodex.messgecenter

import android.view.View
import com.valvodex.messgecenter.databinding.ItemFeedbackBinding
import com.valvodex.modular.http.bean.messagecenter.FeedbackContent
import com.drake.brv.BindingAdapter

internal class FeedbackExpandClickAction(private val adapter: BindingAdapter) :
    Function2<BindingAdapter.BindingViewHolder, Int, Unit> {
    override fun invoke(holder: BindingAdapter.BindingViewHolder, position: Int) {
        val content = holder.d() as FeedbackContent
        val cachedBinding = holder.d
        val _binding = if (cachedBinding == null) {
            // Bind the item view once and cache the binding on the holder
            val bound = ItemFeedbackBinding::class.java.getMethod("D", View::class.java)
                .invoke(null, holder.itemView) as ItemFeedbackBinding
            holder.d = bound
            bound
        } else {
            cachedBinding as ItemFeedbackBinding
        }
        // The listener is set before the toggle so any state change the view reports reaches this
        // item and row. A new listener replaces the old one on each click.
        _binding.contentText.onCurtExpandStateCallBack = ExpandStateListener(content, adapter, holder)
        _binding.contentText.toggleExpandState()
    }
}

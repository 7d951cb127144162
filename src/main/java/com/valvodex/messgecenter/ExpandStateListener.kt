/*
 * Saves the expand state that the text view reports onto the feedback item, then asks the adapter
 * to redraw that row so the new state is shown.
 */
package com.valvodex.messgecenter

import com.valvodex.modular.http.bean.messagecenter.FeedbackContent
import com.valvodex.modular.widget.ExpandableTextView
import com.drake.brv.BindingAdapter

class ExpandStateListener(
    private val content: FeedbackContent,
    private val adapter: BindingAdapter,
    private val holder: BindingAdapter.BindingViewHolder
) : ExpandableTextView.OnCurtExpandStateCallBack {
    override fun onExpandStateChanged(state: Int) {
        // The raw Int from the callback is stored as is.
        content.isExpand = state
        adapter.notifyItemChanged(holder.c())
    }
}

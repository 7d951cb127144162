/*
 * Click handler for a feedback row that acts only while the fragment's edit mode is true. It gets
 * the row's ItemFeedbackBinding, reusing the one cached on the holder or creating it reflectively,
 * then sets the select checkbox to the opposite of the item's isDeleteSelected flag.
 */
package com.valvodex.messgecenter

import android.view.View
import com.valvodex.messgecenter.databinding.ItemFeedbackBinding
import com.valvodex.modular.http.bean.messagecenter.FeedbackContent
import com.drake.brv.BindingAdapter

internal class FeedbackCheckClickAction(private val feedback: FragmentMsgCenterFeedback) :
    Function2<BindingAdapter.BindingViewHolder, Int, Unit> {
    override fun invoke(holder: BindingAdapter.BindingViewHolder, position: Int) {
        // A null or false edit mode leaves the click with no effect.
        if (feedback.stateHolder.editMode.get() == true) {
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
            // A null isDeleteSelected counts as not selected, so the box becomes checked.
            binding.selectCheckBox.isChecked =
                (holder.d() as FeedbackContent).isDeleteSelected != true
        }
    }
}

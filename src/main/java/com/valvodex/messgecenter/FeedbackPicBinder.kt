/*
 * Binds one picture-or-video thumbnail row: the model's type decides whether secondImage shows,
 * and in both cases Glide loads the model's path into firstImage with the fragment's
 * requestOptions and hardware bitmaps disallowed.
 */
package com.valvodex.messgecenter

import android.view.View
import com.valvodex.messgecenter.bean.PicAndVideoBean
import com.valvodex.messgecenter.databinding.ItemFeedbackUserPicBinding
import com.bumptech.glide.Glide
import com.drake.brv.BindingAdapter

class FeedbackPicBinder(val fragment: FragmentMsgCenterFeedback):
    (BindingAdapter.BindingViewHolder) -> Unit {
    override fun invoke(holder: BindingAdapter.BindingViewHolder) {
        fragment.run {
            holder.getBinding<ItemFeedbackUserPicBinding>().run {
                // Type 1 is a video and 0 a picture; any other type leaves the row's views
                // untouched, so a recycled holder keeps whatever it showed before.
                when(holder.getModel<PicAndVideoBean>().type) {
                    1 -> {//video
                        secondImage.visibility = View.VISIBLE
                        Glide.with(fragment.requireContext())
                            .load(holder.getModel<PicAndVideoBean>().path)
                            .disallowHardwareConfig()
                            .apply(requestOptions)
                            .into(firstImage)

                    }
                    0 -> { //0 pic
                        // Hiding secondImage here clears the visibility a recycled video row may
                        // have left set.
                        secondImage.visibility = View.GONE
                        Glide.with(fragment.requireContext())
                            .load(holder.getModel<PicAndVideoBean>().path)
                            .disallowHardwareConfig()
                            .apply(requestOptions)
                            .into(firstImage)
                    }
                }
            }
        }
    }
}

package com.valvodex.messgecenter

import androidx.recyclerview.widget.RecyclerView
import com.valvodex.messgecenter.bean.PicAndVideoBean
import com.valvodex.messgecenter.databinding.ItemFeedbackBinding
import com.drake.brv.BindingAdapter
import com.luck.picture.lib.entity.LocalMedia

class FeedbackPicListSetup(val fragment: FragmentMsgCenterFeedback,
                                                   val binding: ItemFeedbackBinding,
                                                   val medias: ArrayList<LocalMedia>):
    (BindingAdapter, RecyclerView) -> Unit {
    override fun invoke(adapter: BindingAdapter, recyclerView: RecyclerView) {
        // This adapter registers one model type, PicAndVideoBean, with the thumbnail layout.
        adapter.addType<PicAndVideoBean>(R.layout.item_feedback_user_pic)

        adapter.onBind(FeedbackPicBinder(fragment))

        // The click handler indexes medias by adapter position, so medias must keep the adapter's
        // order.
        adapter.onFastClick(R.id.rv_item, block = FeedbackPicClickHandler(fragment, binding, medias))
    }
}

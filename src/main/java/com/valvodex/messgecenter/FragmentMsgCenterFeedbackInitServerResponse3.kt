package com.valvodex.messgecenter

import androidx.recyclerview.widget.RecyclerView
import com.valvodex.messgecenter.bean.PicAndVideoBean
import com.valvodex.messgecenter.databinding.ItemFeedbackBinding
import com.drake.brv.BindingAdapter
import com.luck.picture.lib.entity.LocalMedia

class FragmentMsgCenterFeedbackInitServerResponse3(val fragment: FragmentMsgCenterFeedback,
                                                   val binding: ItemFeedbackBinding,
                                                   val medias: ArrayList<LocalMedia>):
    (BindingAdapter, RecyclerView) -> Unit {
    override fun invoke(rv: BindingAdapter, it: RecyclerView) {
        // This adapter registers one model type, PicAndVideoBean, with the thumbnail layout.
        rv.addType<PicAndVideoBean>(R.layout.item_feedback_user_pic)

        rv.onBind(FragmentMsgCenterFeedbackInitServerResponse31(fragment))

        // The click handler indexes medias by adapter position, so medias must keep the adapter's
        // order.
        rv.onFastClick(R.id.rv_item, block = FragmentMsgCenterFeedbackInitServerResponse32(fragment, binding, medias))
    }
}

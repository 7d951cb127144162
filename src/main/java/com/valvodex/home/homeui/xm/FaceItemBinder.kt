/*
 * Binds a face filter row and skips every other view type. It loads face_address into faceImage
 * with Glide and shows selectIcon only when isSelect is true, so a null value hides it. Its frame
 * delegate gets the white color for face_type 2 and the red color otherwise.
 */
package com.valvodex.home.homeui.xm

import android.view.View
import com.valvodex.home.R
import com.valvodex.modular.databinding.ItemEventFaceFilterBinding
import com.valvodex.modular.http.bean.FaceInfoBean
import com.bumptech.glide.Glide
import com.drake.brv.BindingAdapter

val FaceItemBinder: BindingAdapter.BindingViewHolder.() -> Unit = {
    if (itemViewType == R.layout.item_event_face_filter) {
        val binder =
            getBinding<ItemEventFaceFilterBinding>()
        val faceInfoBean = d<FaceInfoBean>()
        Glide.with(context)
            .load(faceInfoBean.face_address)
            .into(binder.faceImage)
        binder.selectIcon.visibility = if (faceInfoBean.isSelect == true) View.VISIBLE else View.GONE
        // Any face_type other than 2, including null, takes the red branch.
        if (faceInfoBean.face_type != 2) {
            binder.frameLayout.delegate
                .e(context.getColor(R.color.home_red))
        } else {
            binder.frameLayout.delegate
                .e(context.getColor(R.color.common_white))
        }
    }
}

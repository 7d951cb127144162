/*
 * Binds each cell of the familiar-face grid set up in FaceManagementFragment. Face cells load the
 * image at face_address into the avatar with Glide, fix the avatar to the 81dp dimension in both
 * directions and show face_name, while footer cells only get spacing. Both kinds get a 10dp top
 * margin read from the fragment's resources.
 */
package com.valvodex.facerecognition.fragment

import android.view.ViewGroup
import com.valvodex.facerecognition.R
import com.valvodex.facerecognition.databinding.ItemFamiliarFaceBinding
import com.valvodex.facerecognition.databinding.ItemFamiliarFaceFooterBinding
import com.valvodex.modular.http.bean.FaceInfoBean
import com.bumptech.glide.Glide
import com.drake.brv.BindingAdapter

/**
 * Written as a plain function so it can be passed straight to onBind; the fragment is held only to
 * read dimension resources.
 */
internal class FamiliarItemBinder(private val fragment: FaceManagementFragment) : Function1<BindingAdapter.BindingViewHolder, Unit> {
    override fun invoke(holder: BindingAdapter.BindingViewHolder) {
        // Any other view type is left untouched.
        if (holder.itemViewType == R.layout.item_familiar_face) {
            val binding = holder.getBinding<ItemFamiliarFaceBinding>()
            val itemData = (holder.getModel<FaceInfoBean>())
            Glide.with(holder.context).load(itemData.face_address)
                .into(binding.avatar)
            val params = binding.avatar.layoutParams
            params.width = fragment.resources.getDimensionPixelOffset(com.valvodex.baseuslibrary.R.dimen.dp_81)
            params.height = fragment.resources.getDimensionPixelOffset(com.valvodex.baseuslibrary.R.dimen.dp_81)
            binding.avatar.layoutParams = params
            binding.tvName.text = itemData.face_name
            // The margin is applied only when the parent supplied MarginLayoutParams; assigning
            // layoutParams back makes the view take the new margin.
            if (binding.root.layoutParams is ViewGroup.MarginLayoutParams) {
                val layoutParams =
                    binding.root.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.topMargin = fragment.resources.getDimensionPixelOffset(com.valvodex.baseuslibrary.R.dimen.dp_10)
                binding.root.layoutParams = layoutParams
            }
        } else if (holder.itemViewType == R.layout.item_familiar_face_footer) {
            val binding = holder.getBinding<ItemFamiliarFaceFooterBinding>()
            if (binding.root.layoutParams is ViewGroup.MarginLayoutParams) {
                val layoutParams =
                    binding.root.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.topMargin = fragment.resources.getDimensionPixelOffset(com.valvodex.baseuslibrary.R.dimen.dp_10)
                binding.root.layoutParams = layoutParams
            }
        }
    }
}

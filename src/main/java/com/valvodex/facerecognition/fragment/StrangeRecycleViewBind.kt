/*
 * Fills a recycler row from its model, choosing the branch by the holder's view type, which is the
 * layout id that the registered view type mappers return. Face rows load the face image with Glide
 * into the avatar, size the avatar square from one dimension resource and show the name. Footer
 * rows show a capped count label.
 */
package com.valvodex.facerecognition.fragment

import com.valvodex.facerecognition.R
import com.valvodex.facerecognition.databinding.ItemFamiliarFaceBinding
import com.valvodex.facerecognition.databinding.ItemStrangeFaceFooterBinding
import com.valvodex.modular.http.bean.FaceInfoBean
import com.valvodex.modular.http.bean.Footer
import com.bumptech.glide.Glide
import com.drake.brv.BindingAdapter

class StrangeRecycleViewBind(val fragment: FaceManagementFragment): (BindingAdapter.BindingViewHolder) -> Unit {
    override fun invoke(holder: BindingAdapter.BindingViewHolder) {
        // A view type other than these two layouts leaves the row unbound.
        when(holder.itemViewType){
            R.layout.item_familiar_face->{
                val binding = holder.getBinding<ItemFamiliarFaceBinding>()
                val model = holder.getModel<FaceInfoBean>()
                Glide.with(holder.context).load(model.face_address).into(binding.avatar)
                // Both sides get the same dimension, and assigning layoutParams back to the view
                // is what makes it request a new layout with that size.
                val lp = binding.avatar.layoutParams
                lp.width = fragment.resources.getDimensionPixelOffset(R.dimen.home_item_image_size)
                lp.height = fragment.resources.getDimensionPixelOffset(R.dimen.home_item_image_size)
                binding.avatar.layoutParams = lp
                binding.tvName.text = model.face_name
            }
            R.layout.item_strange_face_footer->{
                val binding = holder.getBinding<ItemStrangeFaceFooterBinding>()
                val model = holder.getModel<Footer>()
                // Counts above 99 are capped, so 150 shows "99+" while 7 shows "7+"; the plus sign
                // appears in both cases.
                binding.tvNum.text = if (model.number>99){
                    "99+"
                }else{
                    "${model.number}+"
                }
            }
        }
    }
}

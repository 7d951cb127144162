/*
 * Bind callback for face rows. For item_face holders only, it loads the thumbnail with Glide and
 * forces the image view to a fixed square size.
 */
package com.valvodex.home.homeui.xm

import com.valvodex.home.R
import com.valvodex.modular.databinding.ItemFaceBinding
import com.valvodex.modular.http.bean.EventFace
import com.bumptech.glide.Glide
import com.drake.brv.BindingAdapter

object  FaceBindAction : (BindingAdapter.BindingViewHolder) -> Unit {

        override fun invoke(holder : BindingAdapter.BindingViewHolder) {
            // onBind fires for every view type in the adapter, so other layouts must be skipped
            // here.
            if (holder.itemViewType == R.layout.item_face) {
                val binding = holder.getBinding<ItemFaceBinding>()
                val item = holder.getModel<EventFace>()

                // The default head shows while loading and also on failure, so a missing or broken
                // path still shows an image.
                Glide.with(holder.context)
                    .load(item.face_thumb_path)
                    .placeholder(R.mipmap.icon_default_head)
                    .error(R.mipmap.icon_default_head)
                    .into(binding.faceImage)

                val params =
                    binding.faceImage.layoutParams
                // Width and height both come from F70PX. Assigning layoutParams back makes the
                // view lay out again at the new size.
                params.width =
                    holder.context.resources
                        .getDimensionPixelOffset(R.dimen.F70PX)
                params.height =
                    holder.context.resources
                        .getDimensionPixelOffset(R.dimen.F70PX)
                binding.faceImage.layoutParams = params
            }
        }
    }

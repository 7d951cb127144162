/*
 * Binds one collection-point row, choosing its background, name visibility and enabled state from
 * devId: "-1" marks an add slot, null or empty marks an unused slot, and anything else is a real
 * point.
 */
package com.valvodex.devices.fragment.tuya

import android.view.View
import com.valvodex.devices.R
import com.valvodex.devices.databinding.ItemTuyaCollectionPointBinding
import com.valvodex.modular.utils.tuya.TuyaImageLoadUtil
import com.drake.brv.BindingAdapter
import com.calverex.smart.android.camera.sdk.bean.CollectionPointBean

object ColPointBinder : (BindingAdapter.BindingViewHolder) -> Unit {
    override fun invoke(holder: BindingAdapter.BindingViewHolder) {
        // Rows of any other view type are left untouched.
        if (holder.itemViewType != R.layout.item_tuya_collection_point) return
        val bean = holder.d() as CollectionPointBean
        val binding = holder.getBinding<ItemTuyaCollectionPointBinding>()
        // The picture is loaded before the branch below, which then sets backgrounds on the same
        // views.
        TuyaImageLoadUtil.loadCollectionPictureIfExist(bean, binding.ivDoor)
        when {
            bean.devId == "-1" -> {
                binding.doorContent.setBackgroundResource(R.drawable.drawable_collection_point_add)
                binding.tvName.visibility = View.GONE
                binding.ivDoor.setBackgroundResource(com.calverex.sdk.log.R.color.transparent)
                // Kept enabled so that ColPointClickListener can open the add dialog for this
                // slot.
                binding.doorContent.isEnabled = true
            }
            bean.devId.isNullOrEmpty() -> {
                binding.doorContent.setBackgroundResource(R.drawable.drawable_collection_point_no_use)
                binding.tvName.visibility = View.GONE
                binding.ivDoor.setBackgroundResource(com.calverex.sdk.log.R.color.transparent)
                // Disabled, which matches ColPointClickListener doing nothing for an empty devId.
                binding.doorContent.isEnabled = false
            }
            else -> {
                binding.doorContent.setBackgroundResource(R.drawable.icon_live_location_brightness)
                binding.tvName.visibility = View.VISIBLE
                binding.doorContent.isEnabled = true
                binding.ivDoor.setBackgroundResource(R.drawable.drawable_collection_point_image)
            }
        }
        // The name is set in every case, even while tvName is hidden.
        binding.tvName.text = bean.name
    }
}

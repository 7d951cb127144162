/*
 * Binds each settings list row by its view type, which is a layout id. Setting rows get a card
 * background, equal side margins and elevation, then their CameraSettingItem. Group rows get the
 * same margins and elevation on their nested list, which is set up only when it lacks a
 * BindingAdapter, then their CameraSettingGroupItem. Both branches take the binding from holder.d,
 * or bind it from the item view and store it there.
 */
package com.valvodex.devices.fragment.tuya

import android.view.ViewGroup
import com.valvodex.devices.R
import com.valvodex.devices.databinding.ItemTuyaSettingBinding
import com.valvodex.devices.databinding.ItemTuyaSettingGroupBinding
import com.valvodex.devices.datamodel.CameraSettingGroupItem
import com.valvodex.devices.datamodel.CameraSettingItem
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.a
import com.drake.brv.utils.f
import com.drake.brv.utils.i

class RvBindHandler(
    private val fragment: TuyaGeneralSettingFragment
) : (BindingAdapter.BindingViewHolder) -> Unit {
    override fun invoke(holder: BindingAdapter.BindingViewHolder) {
        // A view type matching neither layout binds nothing.
        when(holder.itemViewType) {
            R.layout.item_tuya_setting -> {
                val model: CameraSettingItem = holder.getModel()
                // The cast requires holder.d to be null or an ItemTuyaSettingBinding, otherwise it
                // throws.
                val binding = holder.d as ItemTuyaSettingBinding? ?: ItemTuyaSettingBinding.bind(holder.itemView).also {
                    holder.d = it
                }
                binding.rootLayout.setBackgroundResource(R.drawable.device_settings_card_bg)

                // The parent must supply MarginLayoutParams or this cast throws; top and bottom
                // margins become 0.
                val params = binding.rootLayout.layoutParams as ViewGroup.MarginLayoutParams
                val margin = fragment.resources.getDimensionPixelSize(R.dimen.device_75px)
                params.setMargins(margin, 0, margin, 0)
                // Assigning layoutParams back makes the view request a new layout with the changed
                // margins.
                binding.rootLayout.layoutParams = params
                binding.rootLayout.elevation = fragment.resources.getDimension(R.dimen.device_50px)
                binding.settingItem = model
            }
            R.layout.item_tuya_setting_group -> {
                val bean: CameraSettingGroupItem = holder.getModel()
                val binding =
                    holder.d as ItemTuyaSettingGroupBinding? ?: ItemTuyaSettingGroupBinding.bind(holder.itemView).also {
                        holder.d = it
                    }

                val params = binding.recyclerView.layoutParams as ViewGroup.MarginLayoutParams
                val margin = fragment.resources.getDimensionPixelSize(R.dimen.device_75px)
                params.setMargins(
                    margin,
                    0,
                    margin,
                    0
                )
                binding.recyclerView.layoutParams = params
                binding.recyclerView.elevation =
                    fragment.resources.getDimension(R.dimen.device_50px)
                // The safe cast gives null when no adapter is set and when the adapter is another
                // type, so either case runs the setup.
                val adapter = (binding.recyclerView.adapter as? BindingAdapter)
                // The nested list is set up only once per recycled view
                if (adapter == null) {
                    binding.recyclerView.let { container ->
                        container.f(15)
                        container.a(GroupItemDivider(fragment))
                        container.i(GroupItemListSetup(fragment))
                    }
                }
                // Runs on every bind, so a reused group view shows the new bean even when the
                // setup above is skipped.
                binding.setGroupItem(bean)
            }
        }

    }
}

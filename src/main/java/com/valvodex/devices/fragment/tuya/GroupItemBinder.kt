package com.valvodex.devices.fragment.tuya

import com.valvodex.devices.databinding.ItemTuyaSettingBinding
import com.valvodex.devices.datamodel.CameraSettingItem
import com.drake.brv.BindingAdapter

object GroupItemBinder :
    Function1<BindingAdapter.BindingViewHolder, Unit> {

    override fun invoke(holder: BindingAdapter.BindingViewHolder) {
        // Both casts assume a CameraSettingItem row inflated from item_tuya_setting, as registered
        // through GroupItemLayoutResolver.
        val item = holder.getModel<CameraSettingItem>()
        val binding = holder.getBinding<ItemTuyaSettingBinding>()

        binding.settingItem = item

    }
}

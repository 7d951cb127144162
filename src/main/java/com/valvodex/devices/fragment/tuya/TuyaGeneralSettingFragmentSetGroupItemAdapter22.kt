package com.valvodex.devices.fragment.tuya

import com.valvodex.devices.databinding.ItemTuyaSettingBinding
import com.valvodex.devices.datamodel.CameraSettingItem
import com.drake.brv.BindingAdapter

object TuyaGeneralSettingFragmentSetGroupItemAdapter22 :
    Function1<BindingAdapter.BindingViewHolder, Unit> {

    override fun invoke(p1: BindingAdapter.BindingViewHolder) {
        // Both casts assume a CameraSettingItem row inflated from item_tuya_setting, as registered
        // through Adapter21.
        val item = p1.getModel<CameraSettingItem>()
        val binding = p1.getBinding<ItemTuyaSettingBinding>()

        binding.settingItem = item

    }
}

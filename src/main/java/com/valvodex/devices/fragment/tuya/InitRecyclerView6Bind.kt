/*
 * Binds one Tuya setting row: it attaches the CameraSettingItem to the ItemTuyaSettingBinding,
 * disables the switch for type 1 items, and shows tvSetting only on the ABOUT_DEVICE row, based on
 * view model state read at bind time.
 */
package com.valvodex.devices.fragment.tuya

import androidx.core.view.isVisible
import com.valvodex.devices.databinding.ItemTuyaSettingBinding
import com.valvodex.devices.datamodel.CameraSettingItem
import com.valvodex.devices.datamodel.CameraSettingItemCreator
import com.drake.brv.BindingAdapter

class InitRecyclerView6Bind(private val fragment: TuyaDeviceSettingFragment) :
    (BindingAdapter.BindingViewHolder) -> Unit {

    /**
     * This binds rows with the same logic as the onBind block in SettingListSetup.
     */
    override fun invoke(holder: BindingAdapter.BindingViewHolder) {
            val dataBinding = holder.getBinding<ItemTuyaSettingBinding>()
            val itemData = holder.getModel<CameraSettingItem>()
            dataBinding.setSettingItem(itemData)
            if (itemData.type == 1) {
                dataBinding.sw.isEnabled = false
            }
            if (itemData.id == CameraSettingItemCreator.ABOUT_DEVICE.id) {
                val firmwareData = fragment.viewModel.firmwareData.value
                // Each LiveData value that is still null counts as false. For example,
                // hasNewVersion true, online true and deviceUpgrading null gives true && true &&
                // !false, so the label shows, while a null online hides it.
                val hasNewVersion = firmwareData?.hasNewVersion ?: false
                val online = fragment.viewModel.online.value ?: false
                val isFirmwareUpdating = fragment.viewModel.deviceUpgrading.value ?: false
                dataBinding.tvSetting.isVisible =
                    hasNewVersion && online && !isFirmwareUpdating
            } else {
                // Hidden on every other row too, so a recycled view does not keep the ABOUT_DEVICE
                // label.
                dataBinding.tvSetting.isVisible = false
            }
    }

}

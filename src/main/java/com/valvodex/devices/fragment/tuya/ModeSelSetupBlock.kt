/*
 * Wires a brv BindingAdapter for a list of ModeSelStateBean rows and shares state with the
 * fragment's deviceSettingViewModel and modeSelSheetViewModel. Binding pushes each row's model
 * into its item binding and passes the position of every checked row to adapter.f. A fast click on
 * a row's root passes an unchecked row to adapter.f, sends the clicked row's type to
 * setIntercomMode for the current device, and then dismisses the sheet. The onChecked callback
 * keeps each row's checked flag in step and updates modeSelected.
 */
package com.valvodex.devices.fragment.tuya

import androidx.recyclerview.widget.RecyclerView
import com.valvodex.devices.R
import com.valvodex.devices.databinding.FragmentModeSeleteSheetBinding
import com.valvodex.devices.databinding.ItemModeSelectSheetBinding
import com.valvodex.devices.datamodel.ModeSelStateBean
import com.valvodex.devices.viewmodel.common.ModeSelSheetViewModel
import com.valvodex.devices.viewmodel.tuya.TuyaDeviceSettingViewModel
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.bindingAdapter
import com.google.android.material.bottomsheet.BottomSheetDialog

internal class ModeSelSetupBlock(
    private val fragment: TuyaGeneralSettingFragment,
    private val binding: FragmentModeSeleteSheetBinding
) : (BindingAdapter, RecyclerView) -> Unit {
    override fun invoke(adapter: BindingAdapter, recyclerView: RecyclerView) {
        adapter.addType<ModeSelStateBean>(R.layout.item_mode_select_sheet)
        adapter.onBind {
            val itemMode = this.getModel<ModeSelStateBean>()

            // This local shadows the constructor's sheet binding only inside onBind; the click
            // handler below still uses the sheet binding.
            val binding = getBinding<ItemModeSelectSheetBinding>()
            binding.setModeState(itemMode)
            if (itemMode.checked.get()) {
                adapter.f(this.layoutPosition)
            }

        }

        adapter.onFastClick(R.id.root) {
            if (!this.getModel<ModeSelStateBean>().checked.get()) {
                adapter.f(this.layoutPosition)
            }
            // With no device bean or no devId, nothing is sent, but the sheet is still dismissed
            // below.
            fragment.deviceSettingViewModel.getDeviceBean2()?.devId?.let { deviceId ->
                binding.recyclerView.bindingAdapter.mutable.getOrNull(this.layoutPosition)?.let {
                    val type =
                        TuyaDeviceSettingViewModel.IntercomMode.fromValue((it as ModeSelStateBean).type)
                    fragment.deviceSettingViewModel.setIntercomMode(type, deviceId)
                }
            }
            fragment.intercomModeBottomSheet.dismiss()
        }

        adapter.onChecked { pos, state, _ ->

            val itemMode = adapter.getModel<ModeSelStateBean>(pos)
            // Acts only when the state actually changes; unchecking just clears the row's flag and
            // leaves modeSelected as it was.
            if (state != itemMode.checked.get()) {
                itemMode.checked.set(state)
                if (state) {
                    // The selection counts as changed only when it differs from the device's current mode
                    fragment.modeSelSheetViewModel.modeSelected.set(
                        itemMode.type != fragment.deviceSettingViewModel.getIntercomMode(
                            fragment.deviceSettingViewModel.getDeviceBean2()?.devId
                        ).value
                    )
                }
            }
        }


    }

}

/*
 * Binds one control-panel row by handing its ItemLiveControlBtnBinding the row's
 * ControlPanelButton, the view model's camera status and the fragment's state helper.
 */
package com.valvodex.devices.fragment.tuya

import com.valvodex.devices.databinding.ItemLiveControlBtnBinding
import com.valvodex.devices.datamodel.ControlPanelButton
import com.drake.brv.BindingAdapter

internal class PanelButtonBinder(
    private val fragment: TuyaLiveFragment
) : (BindingAdapter.BindingViewHolder) -> Unit {

    override fun invoke(holder: BindingAdapter.BindingViewHolder) {
        // The model and binding types must match the row's layout; PanelButtonTypeLayout gives
        // every row item_live_control_btn.
        val button = holder.getModel<ControlPanelButton>()
        val binding = holder.getBinding<ItemLiveControlBtnBinding>()
        binding.setControlButton(button)
        binding.setLiveViewStatus(fragment.viewModel.cameraStatus)
        binding.setViewStateHelper(fragment.stateHelper)
    }
}

/*
 * Wires the control-panel RecyclerView adapter. Each ControlPanelButton row binds the fragment's
 * shared live status and state helper, plus its own button model. A tap on the row's root view is
 * routed by the button's type. Each branch calls back into the fragment or its live view model, or
 * sends a command through the MQTT manager for the device entity in deviceExpandsLiveData. Types
 * other than 0 to 5 and 7 do nothing.
 */
package com.valvodex.devices.fragment

import androidx.recyclerview.widget.RecyclerView
import com.valvodex.devices.R
import com.valvodex.devices.databinding.ItemLiveControlBtnBinding
import com.valvodex.devices.datamodel.ControlPanelButton
import com.valvodex.modular.widget.NightVisionSelectDialog
import com.drake.brv.BindingAdapter
import com.xm.xm_mqtt.XmMqttManager
import org.json.JSONObject

class PanelRecyclerSetup(private val fragment: LiveFragment) : (BindingAdapter, RecyclerView) -> Unit {
    override fun invoke(adapter: BindingAdapter, recycler: RecyclerView) {
        adapter.addType<ControlPanelButton>(R.layout.item_live_control_btn)
        adapter.onBind {
            val item = getModel<ControlPanelButton>()
            val binding = getBinding<ItemLiveControlBtnBinding>()
            // Every row gets the same status objects from the state holder, so all buttons reflect
            // one shared live state.
            binding.setLiveViewStatus(fragment.getStateHolder().liveViewStatus)
            binding.setViewStateHelper(fragment.getStateHolder().liveStateHelper)
            binding.setControlButton(item)
        }

        adapter.onClick(com.calverex.smart.base.R.id.root_view) {
            when(getModel<ControlPanelButton>().type) {
                2 -> {
                    // Toggles mute by sending the inverse of muteLiveData's current value.
                    fragment.getLiveViewModel().switchMute(!fragment.getLiveViewModel().muteLiveData.value)
                }
                3 -> {
                    fragment.getLiveViewModel().setScreenOrientation(0)
                }
                0 -> {
                    fragment.onRecordClick()
                }
                1 -> {
                    fragment.requestCapturePermission()
                }
                7 -> {
                    val nightDialog = NightVisionSelectDialog(
                        fragment.activity,
                        fragment.getLiveViewModel().deviceInfoLiveData.value.nightVisionMode
                    )
                    // On a pick, shows the loading dialog, dismisses the popup and sends the
                    // selected mode; the popup's initial selection comes from deviceInfoLiveData.
                    nightDialog.checkChangeListener = (object : NightVisionSelectDialog.OnCheckChangeListener{
                        override fun onCheckChanged(
                            dialog: NightVisionSelectDialog,
                            selectMode: Int
                        ) {
                            fragment.showLoadingDialogDeprecated()
                            dialog.dismiss(true)
                            val vm = fragment.getLiveViewModel()
                            XmMqttManager.get().sendNightVisionMode(
                                vm.deviceExpandsLiveData.value, selectMode
                            )

                        }
                    })
                    nightDialog.bindLifecycleOwner(fragment.viewLifecycleOwner)
                    nightDialog.showPopupWindow()
                }
                5 -> {
                    // The loading dialog is shown before the alert voice command is sent.
                    fragment.showLoadingDialog(true)
                    fragment.getLiveViewModel().sendAlertVoiceControl()
                }
                4 -> {
                    fragment.showLoadingDialog(true)
                    val vm = fragment.getLiveViewModel()

                    // isOpened is the new spotlight state: if the switch reads true, isOpened is
                    // false and vision_state 6 is sent; if it reads false, 5 is sent, in both
                    // cases with spotlight_bri 50.
                    val isOpened = !vm.spotlightSwitchLiveData.value
                    XmMqttManager.get().sendAction(
                        vm.deviceExpandsLiveData.value,
                        "VisualSwitch",
                        90004,
                        JSONObject().apply {
                            put("vision_state", if (!isOpened)  6 else 5)
                            put("spotlight_bri", 50)
                        },
                    )

                }
            }
        }
    }

}

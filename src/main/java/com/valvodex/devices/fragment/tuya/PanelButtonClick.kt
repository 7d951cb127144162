/*
 * Sends a tap on a control panel button to the action for that button's type: view model calls,
 * record or capture handlers, selection popups, or a data point publish. Popup choices and the
 * collection point request report back through listener and callback objects that hold the
 * fragment.
 */
package com.valvodex.devices.fragment.tuya

import com.valvodex.devices.datamodel.ControlPanelButton
import com.valvodex.devices.fragment.BindingHolderUtil
import com.valvodex.modular.http.bean.TuyaDeviceProduct
import com.valvodex.modular.widget.NightVisionSelectDialog
import com.valvodex.modular.widget.TuyaNightVisionSelectDialog
import com.valvodex.modular.widget.TuyaTurnOnAlarmPopup
import com.drake.brv.BindingAdapter

internal class PanelButtonClick(private val fragment: TuyaLiveFragment) :
    Function2<BindingAdapter.BindingViewHolder, Int, Unit> {
    override fun invoke(holder: BindingAdapter.BindingViewHolder, pos: Int) {
        (BindingHolderUtil.getViewHolderData(pos, holder, "\$this\$onClick") as ControlPanelButton).run {
            if (type == 2) {
                fragment.viewModel.switchMute()
            } else if (type == 3) {
                fragment.viewModel.setScreenOrientation(0)
            } else if (type == 0) {
                fragment.recordClick()
            } else if (type == 1) {
                fragment.captureClick()
            } else if (type == 6) {
                // The dialog is seeded with the current night vision mode as a string, and its
                // choices go to PanelNightVisionListener.
                TuyaNightVisionSelectDialog(
                    fragment.activity,
                    fragment.viewModel.cameraStatus.nightVisionMode.toString(),
                    0
                ).apply {
                    checkChangeListener = PanelNightVisionListener(fragment)
                }.showPopupWindow()
            } else if (type == 7) {
                NightVisionSelectDialog(
                    fragment.activity,
                    fragment.viewModel.cameraStatus.nightVisionType
                ).apply {
                    checkChangeListener = PanelNightVisionModeListener(fragment)
                }.showPopupWindow()
            } else if (type == 8) {
                // Flips joystick visibility by passing the inverse of the current state.
                fragment.viewModel.run { switchJoystickShowing(!cameraStatus.joystickShowing) }
            } else if (type == 5) {
                // When the alarm is off, S1_LITE products publish data point 159 as true directly
                // and other products open a popup first; when it is on, 159 is published as false.
                if (!fragment.viewModel.cameraStatus.alarmEnabled) {
                    if (fragment.viewModel.getDeviceBean()?.productId == TuyaDeviceProduct.S1_LITE.pid) {
                        fragment.viewModel.publishDp("159", true, null)
                    } else {
                        // The popup is stored on the fragment so that a later type 5 button update
                        // can dismiss it.
                        fragment.alarmPopup =
                            TuyaTurnOnAlarmPopup(fragment.requireContext()).apply {
                                clickListener = TuyaLiveClickListener(fragment, 0)
                            }
                        fragment.alarmPopup?.showPopupWindow()
                    }
                } else {
                    fragment.viewModel.publishDp("159", false, null)
                }
            } else if (type == 9) {
                fragment.viewModel.publishDp("132", true, null)
            } else if (type == 13) {
                // The loading dialog stays up until PanelPtzResult hides it.
                fragment.showLoadingDialogDelayed(true)
                fragment.getPtzViewModel().requestCollectionPointList(PanelPtzResult(fragment))
            } else if (type == 4) {
                // Publishes data point 172 with the inverse of the current audio flag.
                fragment.viewModel.publishDp("172", !fragment.viewModel.cameraStatus.audioEnabled, null)
            }
        }
    }
}

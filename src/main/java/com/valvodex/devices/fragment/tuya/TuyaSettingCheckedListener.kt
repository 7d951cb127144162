/*
 * Publishes a switch value when the user toggles a switch: mode 0 sends "198" and mode 1 sends
 * "161" from a TuyaMotionSettingFragment, while other modes send "139" from a
 * TuyaSoundDetectionSettingFragment. Each publish first shows a delayed loading dialog and passes
 * a result callback built for that fragment.
 */
package com.valvodex.devices.fragment.tuya

import android.widget.CompoundButton
import com.valvodex.modular.base.BaseFragment

class TuyaSettingCheckedListener(val fragment: BaseFragment<*>, val mode: Int) : CompoundButton.OnCheckedChangeListener{
    override fun onCheckedChanged(button: CompoundButton, check: Boolean) {
        when(mode){
            0 -> {
                fragment as TuyaMotionSettingFragment
                // isPressed is false when the check state is changed from code, so only user taps
                // publish.
                if (button.isPressed) {
                    fragment.showLoadingDialogDelayed()
                    fragment.viewModel.publishDp("198", check, motionSettingResultCallback(fragment))
                }
            }
            1 -> {
                fragment as TuyaMotionSettingFragment
                if (button.isPressed) {
                    fragment.showLoadingDialogDelayed()
                    fragment.viewModel.publishDp("161", check, motionAlarmResultCallback(fragment))
                }
            }
            else -> {
                fragment as TuyaSoundDetectionSettingFragment
                if (button.isPressed) {
                    fragment.showLoadingDialogDelayed()
                    fragment.viewModel.publishDp("139", check, soundDetectionResultCallback(fragment))//声音侦测开关
                }
            }
        }
    }

}

/*
 * Handles clicks on the general settings page. Mode 0 navigates back. Any other mode shows a
 * loading dialog and sends an MQTT command that flips the device light, with the new state derived
 * from the current LED LiveData value.
 */
package com.valvodex.devices.fragment

import android.view.View

import com.xm.xm_mqtt.XmMqttManager

class GeneralSettingClickListener(
    val fragment: GeneralSettingFragment,
    val mode: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                fragment.popBackOrFinish()
            }

            else -> {
                fragment.showLoadingDialogDeprecated()
                val viewModel = fragment.deviceSettingViewModel
                val xmDeviceRequest = viewModel.xmDeviceRequest
                val value = viewModel.deviceExpandsLiveData.value
                // Throws IllegalStateException when the device's expand data has not loaded yet.
                checkNotNull(value)
                val deviceExpands = value
                // Throws if the LED state is null. A state of 0 sends 1, and any other value sends
                // 0.
                val lightState = viewModel.ledStateLiveData.value as Int
                XmMqttManager.get().sendLightStatus(deviceExpands, if (lightState == 0) 1 else 0)
            }
        }
    }
}

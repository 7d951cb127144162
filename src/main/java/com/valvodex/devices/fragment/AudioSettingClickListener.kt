/*
 * Handles two buttons of the audio settings screen, chosen by action: 0 pops back, and any other
 * value toggles the microphone over MQTT. The toggle shows a loading dialog first, then reads the
 * state the view model last received and sends its opposite.
 */
package com.valvodex.devices.fragment

import android.view.View
import com.xm.xm_mqtt.XmMqttManager

class AudioSettingClickListener(private val fragment: AudioSettingFragment, private val action: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when(action) {
            0 -> {
                fragment.apply {
                    popBackOrFinish()
                }

            }
            else -> {
                fragment.apply {
                    showLoadingDialogDeprecated()
                    viewModel.apply {
                        //拿最新状态
                        val deviceExpands =
                            deviceExpandsLiveData.value
                        //发送拿到的状态的反状态
                        val checkedStatus =
                            if (microphoneStateLiveData.value == 1) 0 else 1
                        // A microphone state of 1 sends 0, and a state of 0 or null sends 1.
                        XmMqttManager.get().sendMicStatus(
                            deviceExpands,
                            checkedStatus
                        )
                    }
                }



            }
        }
    }
}

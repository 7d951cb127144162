/*
 * Asks the MQTT manager to set the camera to the inverse of powerStateLiveData, for the device
 * entity held in deviceExpandsLiveData.
 */
package com.valvodex.devices.fragment

import com.flyco.roundview.RoundTextView
import com.xm.xm_mqtt.XmMqttManager

class ExpandsToggleAction(private val fragment: LiveFragment) : (RoundTextView) -> Unit {
    override fun invoke(it: RoundTextView) {
        val vm = fragment.getLiveViewModel()
        val entity = vm.deviceExpandsLiveData.value
        XmMqttManager.get()
            .setCameraOn(entity, !vm.powerStateLiveData.value)
    }
}

/*
 * Forwards the chosen quality from the dialog to the device in deviceExpandsLiveData as
 * app-control command 90013, whose JSON body holds only video_quality.
 */
package com.valvodex.devices.fragment

import com.valvodex.modular.widget.QualitySelectDialog
import com.xm.xm_mqtt.XmMqttManager
import org.json.JSONObject

class QualityChangeListenerB(private val fragment: LiveFragment): QualitySelectDialog.OnCheckChangeListener {
    override fun onQualityChanged(dialog: QualitySelectDialog, quality: Int) {
        val vm = fragment.getLiveViewModel()
        val entity = vm.deviceExpandsLiveData.value
        XmMqttManager.get().sendAppControl(
            entity,
            90013,
            JSONObject().apply { put("video_quality", quality) }
        )
    }
}

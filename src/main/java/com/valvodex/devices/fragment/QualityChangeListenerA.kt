/*
 * When a quality is chosen in the dialog, sends it as video_quality in an app-control message with
 * code 90013 to the device entity from deviceExpandsLiveData.
 */
package com.valvodex.devices.fragment

import com.valvodex.modular.widget.QualitySelectDialog
import com.xm.xm_mqtt.XmMqttManager
import org.json.JSONObject

class QualityChangeListenerA(private val fragment: LiveFragment): QualitySelectDialog.OnCheckChangeListener {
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

/*
 * Forwards a quality choice from the dialog as an app-control request carrying a video_quality
 * JSON field, for the device held in deviceExpandsLiveData, without showing any loading state.
 */
package com.valvodex.devices.fragment

import com.valvodex.modular.http.bean.DeviceExpands
import com.valvodex.modular.widget.QualitySelectDialog
import org.json.JSONObject

class QualityCheckChangeListener(private val fragment: VideoSettingFragment) :
    QualitySelectDialog.OnCheckChangeListener {
    override fun onQualityChanged(dialog: QualitySelectDialog, quality: Int) {
        // The cast throws if device expands have not been loaded yet.
        fragment.deviceViewModel.xmDeviceRequest.sendAppControl(
            fragment.deviceViewModel.deviceExpandsLiveData.value as DeviceExpands,
            // app-control command for the video quality
            90013,
            JSONObject().put(
                "video_quality",
                quality
            )
        )
    }
}

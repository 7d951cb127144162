/*
 * Reacts to a night vision choice by showing loading in both the fragment and the dialog, then
 * sending the chosen mode for the device held in deviceExpandsLiveData.
 */
package com.valvodex.devices.fragment

import com.valvodex.modular.http.bean.DeviceExpands
import com.valvodex.modular.widget.NightVisionSelectDialog

class NightVisionCheckChangeListener(private val fragment: VideoSettingFragment) :
    NightVisionSelectDialog.OnCheckChangeListener {
    override fun onCheckChanged(dialog: NightVisionSelectDialog, mode: Int) {
        fragment.showLoadingDialogDeprecated()
        dialog.setLoading(true)
        with(fragment.deviceViewModel) {
            xmDeviceRequest.sendNightVisionMode(
                deviceExpandsLiveData.value as DeviceExpands,
                mode
            )

        }

    }
}

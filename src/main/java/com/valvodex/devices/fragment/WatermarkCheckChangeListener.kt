/*
 * Sends the chosen watermark state through setLogoOn after marking both the dialog and the
 * fragment as loading; the fragment's type10010Response observer later hides the loading dialog.
 */
package com.valvodex.devices.fragment

import com.valvodex.modular.http.bean.DeviceExpands
import com.valvodex.modular.widget.WatermarkSelectDialog

class WatermarkCheckChangeListener(private val fragment: VideoSettingFragment) :
    WatermarkSelectDialog.OnCheckChangeListener {
    override fun onStateChanged(dialog: WatermarkSelectDialog, state: Int) {
        dialog.setLoading(true)
        fragment.showLoadingDialogDeprecated()
        with(fragment.deviceViewModel) {
            xmDeviceRequest.setLogoOn(deviceExpandsLiveData.value as DeviceExpands, state)
        }
    }
}

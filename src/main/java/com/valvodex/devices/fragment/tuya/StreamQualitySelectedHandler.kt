/*
 * Handles a choice in the stream quality dialog by passing the chosen integer and the fragment's
 * setting view model to updateStreamQuality, then dismissing the dialog with true.
 */
package com.valvodex.devices.fragment.tuya

import com.valvodex.devices.viewmodel.tuya.TuyaDeviceSettingViewModel
import com.valvodex.devices.widget.TuyaStreamQualitySelectDialog

private class StreamQualitySelectedHandler(
    private val fragment: TuyaLiveFragment
) : Function2<TuyaStreamQualitySelectDialog, Int, Unit> {
    override fun invoke(window: TuyaStreamQualitySelectDialog, intValue: Int) {
        TuyaDeviceSettingViewModel.updateStreamQuality(intValue, fragment.getSettingViewModel())
        window.dismiss(true)
    }

}

/*
 * Dialog button handler for the station settings screen: type 0 deletes the device, type 1 sends a
 * restart command for the current device expands, and any other type leaves the screen; every
 * branch dismisses the dialog first.
 */
package com.valvodex.devices.fragment

import android.content.DialogInterface
import com.valvodex.modular.http.bean.DeviceExpands

class StationDeviceActionClickListener(private val fragment: StationSettingFragment, private val type: Int) :
    DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (type) {
            0 -> {
                dialog.dismiss()
                fragment.viewModel.delDevice()
            }
            1 -> {
                dialog.dismiss()
                // The cast throws when the live data holds no expands value, so the device expands
                // must already be loaded.
                fragment.viewModel.xmDeviceRequest
                    .sendRestartDevice(fragment.viewModel.deviceExpandsLiveData.value as DeviceExpands)
            }
            else -> {
                dialog.dismiss()
                fragment.popBackOrFinish()
            }
        }
    }
}

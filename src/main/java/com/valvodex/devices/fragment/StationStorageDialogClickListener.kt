/*
 * Dialog button handler that starts a storage format on the station screen. Type 0 formats the
 * expand storage over the device request, and any other type formats the SD card through the view
 * model. Both show the formatting message in a loading dialog after dismissing.
 */
package com.valvodex.devices.fragment

import android.content.DialogInterface
import com.valvodex.devices.R
import com.xm.xm_mqtt.bean.XmExpands

class StationStorageDialogClickListener(private val fragment: StationStorageFragment, private val type: Int) :
    DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (type) {
            0 -> {
                dialog.dismiss()
                fragment.showLoadingDialog2(message = fragment.getString(R.string.formatting))
                fragment.deviceSettingViewModel.xmDeviceRequest
                    .sendFormatExpandStorage(
                        (fragment.deviceSettingViewModel.deviceExpandsLiveData.value as XmExpands)
                            .apply {
                                // apply sets timeOut on the same XmExpands instance held in the
                                // live data, so the 60000 stays on that object for later requests.
                                // The cast throws if no value has been loaded.
                                timeOut = 60000
                            }, 0, 0
                    )
            }
            else -> {
                dialog.dismiss()
                fragment.showLoadingDialog2(message = fragment.getString(R.string.formatting))
                fragment.deviceSettingViewModel.formatSdCard()
            }
        }
    }

}

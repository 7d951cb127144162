/*
 * Runs a removal action from a confirmation dialog on TuyaDeviceSettingFragment: it dismisses the
 * dialog, requests a delayed loading dialog, then calls the view model. Action 0 deletes the
 * device through DeleteDeviceResultHandler. Other actions publish true to data point "162" with
 * DeleteDeviceErrorHandler.
 */
package com.valvodex.devices.fragment.tuya

class TuyaDeviceSettingDialogListener(private val fragment: TuyaDeviceSettingFragment, private val action: Int) :
    android.content.DialogInterface.OnClickListener {
    override fun onClick(dialog: android.content.DialogInterface, which: Int) {
        when (action) {
            0 -> {
                val captured = fragment
                dialog.dismiss()
                captured.showLoadingDialogDelayed()
                DeleteDeviceResultHandler(captured).also {
                    // deleteShareDev runs only when isShare is true; a null bean or isShare false
                    // falls to deleteDevice.
                    if (captured.viewModel.getDeviceBean2()?.isShare == true) {
                        captured.viewModel.deleteShareDev(it)
                    } else {
                        captured.viewModel.deleteDevice(it)
                    }
                }
            }
            
            else -> {
                val captured = fragment
                dialog.dismiss()
                captured.showLoadingDialogDelayed()
                captured.viewModel.publishDp("162", true, DeleteDeviceErrorHandler(captured))
            }
        }
    }
}

/*
 * Answers a button of the SD card format confirmation dialog by dismissing it, showing a
 * formatting progress message and asking the view model to format the card. Both action values run
 * these same three steps in the same order.
 */
package com.valvodex.devices.fragment

import com.valvodex.devices.R
import android.content.DialogInterface

class CameraStorageDialogListener(private val fragment: CameraStorageFragment,private val action: Int) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        when(action) {
            0 -> {
                fragment.apply {
                    dialog.dismiss()
                    showLoadingDialog2(message = getString(R.string.sdcard_formatting_message))
                    viewModel.formatSdCard()
                }
            }
            else -> {
                fragment.apply {
                    dialog.dismiss()
                    showLoadingDialog2(message = getString(R.string.sdcard_formatting_message))
                    viewModel.formatSdCard()
                }
            }
        }
    }

}

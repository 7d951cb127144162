package com.valvodex.devices.fragment

import android.content.DialogInterface

class CameraStorageDialogListener(private val fragment: CameraStorageFragment,private val action: Int) : DialogInterface.OnClickListener {

    /**
     * Every action formats the SD card the same way. The dialog is dismissed before the loading
     * indicator appears and formatting starts.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        when(action) {
            0 -> {
                fragment.apply {
                    dialog.dismiss()
                    showLoadingDialog2(message = getString(2131956452))
                    viewModel.formatSdCard()
                }
            }
            else -> {
                fragment.apply {
                    dialog.dismiss()
                    showLoadingDialog2(message = getString(2131956452))
                    viewModel.formatSdCard()
                }
            }
        }
    }

}

/*
 * Handles a dialog's button clicks for the device order screen: kind 0 triggers the screen's done
 * button then closes the dialog, other kinds close and leave.
 */
package com.valvodex.home.mgrui

import android.content.DialogInterface

class DeviceOrderDialogListener (
    private val fragment: DeviceOrderFragment, private val clickKind: Int
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when(clickKind) {
            0 -> {
                fragment.mBinding.ivDone.performClick()
                dialog.dismiss()
            }
            else -> {
                dialog.dismiss()
                fragment.popBackOrFinish()
            }
        }
    }

}

/*
 * Dialog button handler for the firmware upgrade screen; the type 0 branch and every other type
 * run the same two steps, dismissing the dialog and then leaving the screen.
 */
package com.valvodex.devices.fragment

import android.content.DialogInterface

class FirmwareUpgradeDialogClickListener(private val fragment: FirmwareUpgradeFragment, private val type: Int) :
    DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (type) {
            0 -> {
                dialog.dismiss()
                fragment.popBackOrFinish()
            }
            else -> {

                dialog.dismiss()
                fragment.popBackOrFinish()
            }
        }
    }

}

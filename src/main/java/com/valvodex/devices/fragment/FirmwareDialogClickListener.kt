/*
 * Closes the firmware dialog and then leaves the upgrade fragment through popBackOrFinish; every
 * mode value runs this same dismiss-then-pop pair.
 */
package com.valvodex.devices.fragment

import android.content.DialogInterface

class FirmwareDialogClickListener(
    val fragment: FirmwareUpgradeFragmentV2,
    val mode: Int,
) : DialogInterface.OnClickListener {

    /**
     * Dismisses first, so the dialog is gone before the fragment is popped or its activity
     * finished.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (mode) {
            0 -> {
                dialog.dismiss()
                fragment.popBackOrFinish()
            }

            1 -> {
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

/*
 * Dismisses a PowerManagerFragment dialog, then either sends the power settings (branch 0) or
 * leaves the screen (any other branch).
 */
package com.valvodex.devices.fragment

import android.content.DialogInterface

class PowerManagerDialogListener(
    private val owner: PowerManagerFragment,
    private val branch: Int,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (branch) {
            0 -> with(owner) {
                dialog.dismiss()
                sendPowerSettings()
            }

            else -> with(owner) {
                dialog.dismiss()
                popBackOrFinish()
            }
        }
    }
}

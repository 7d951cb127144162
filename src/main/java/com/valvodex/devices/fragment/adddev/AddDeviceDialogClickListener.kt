/*
 * Handles the dialog buttons of AddDeviceFragment. Action 0 opens the system location settings
 * screen. Any other action dismisses the dialog and calls popBackOrFinish. The pressed button
 * index is never read.
 */
package com.valvodex.devices.fragment.adddev

import android.content.DialogInterface
import android.content.Intent
import android.provider.Settings

class AddDeviceDialogClickListener(
    private val fragment: AddDeviceFragment,
    private val action: Int
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (action) {
            0 -> {
                fragment.apply {
                    // Request code 2 is the value the fragment receives in onActivityResult when
                    // the settings screen returns.
                    startActivityForResult(
                        Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS),
                        2
                    )
                    dialog.dismiss()
                }
            }
            else -> {
                fragment.apply {
                    dialog.dismiss()
                    popBackOrFinish()
                }
            }
        }
    }
}

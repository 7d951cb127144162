/*
 * Handles dialog buttons for AddTuyaCameraFragment. Action 0 dismisses the dialog and calls
 * popBackOrFinish. Action 1 and every other value open the system location settings screen and
 * then dismiss the dialog.
 */
package com.valvodex.devices.fragment.adddev

import android.content.DialogInterface
import android.content.Intent
import android.provider.Settings

class AddTuyaCameraDialogClickListener(private val fragment: AddTuyaCameraFragment, private val action: Int) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (action) {
            0 -> {
                fragment.apply {
                    dialog.dismiss()
                    popBackOrFinish()
                }
            }
            1 -> {
                fragment.apply {
                    // Request code 2 is the value delivered to the fragment's onActivityResult
                    // when the user comes back from settings.
                    startActivityForResult(
                        Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS),
                        2
                    )
                    dialog.dismiss()
                }
            }
            else -> {
                fragment.apply {
                    // Repeats the steps of action 1, so action 5, for example, also opens location
                    // settings.
                    startActivityForResult(
                        Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS),
                        2
                    )
                    dialog.dismiss()
                }
            }
        }
    }
}

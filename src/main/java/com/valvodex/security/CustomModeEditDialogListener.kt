/*
 * Answers the save-changes dialog of the custom mode edit screen: action 0 dismisses and saves
 * through applySettings, and any other action dismisses and leaves without saving.
 */
package com.valvodex.security

import android.content.DialogInterface

class CustomModeEditDialogListener(val fragment: SecurityCustomModeEditFragment, val action: Int): DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (action) {
            0 -> {
                dialog.dismiss()
                fragment.applySettings()
            }
            else -> {
                dialog.dismiss()
                fragment.popBackOrFinish()
            }
        }
    }
}

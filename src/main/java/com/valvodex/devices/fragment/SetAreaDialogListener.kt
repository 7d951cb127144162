/*
 * Dismisses a dialog for SetAreaDuringLiveFragment and then runs one of two follow-ups, picked by
 * the branch value.
 */
package com.valvodex.devices.fragment

import android.content.DialogInterface
import android.content.res.Configuration

class SetAreaDialogListener(
    private val owner: SetAreaDuringLiveFragment,
    private val branch: Int,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (branch) {
            0 -> with(owner) {
                dialog.dismiss()
                // Branch 0 saves the areas and then sets shouldExitOnFail. Any other branch asks
                // the live view model for portrait orientation.
                saveAreas()
                shouldExitOnFail = true
            }

            else -> with(owner) {
                dialog.dismiss()
                liveViewModel.setScreenOrientation(Configuration.ORIENTATION_PORTRAIT)
            }
        }
    }
}

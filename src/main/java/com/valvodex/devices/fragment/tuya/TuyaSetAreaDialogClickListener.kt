/*
 * Answers a set-area dialog button. Both branches dismiss the dialog first; then mode 0 saves the
 * area with true, and any other mode sets screen orientation 1 in the view model.
 */
package com.valvodex.devices.fragment.tuya

import android.content.DialogInterface

class TuyaSetAreaDialogClickListener(
    val fragment: TuyaSetAreaDuringLiveFragment,
    val mode: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (mode) {
            0 -> {
                dialog.dismiss()
                fragment.saveArea(true)
            }

            else -> {
                dialog.dismiss()
                fragment.viewModel.setScreenOrientation(1)
            }
        }
    }
}

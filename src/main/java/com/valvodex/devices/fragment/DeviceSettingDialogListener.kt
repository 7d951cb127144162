/*
 * Handles a dialog button for DeviceSettingFragment by dismissing the dialog and then running one
 * of two view-model actions, picked by the branch value fixed at construction.
 */
package com.valvodex.devices.fragment

import android.content.DialogInterface

class DeviceSettingDialogListener(
    private val branch: Int,
    private val owner: DeviceSettingFragment
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (branch) {
            0 -> with(owner) {
                dialog.dismiss()
                // Only branch 0 requests the delayed loading indicator, and it does so before
                // executeConfirmedAction starts. Other branches call executeDialogAction without
                // it.
                showLoadingDialogDelayed(true)
                viewModel.executeConfirmedAction()
            }

            else -> with(owner) {
                dialog.dismiss()
                viewModel.executeDialogAction()
            }
        }
    }
}

/*
 * Dismisses the dialog and then calls popBackOrFinish on TuyaFirmwareUpgradeFragment. The two
 * action branches run the same steps in the same order, so the action value does not affect the
 * outcome.
 */
package com.valvodex.devices.fragment.tuya

class TuyaFirmwareDialogListener(private val fragment: TuyaFirmwareUpgradeFragment, private val action: Int) :
    android.content.DialogInterface.OnClickListener {
    override fun onClick(dialog: android.content.DialogInterface, which: Int) {
        when (action) {
            0 -> {
                val dialog = dialog
                val mergedParam = fragment
                dialog.dismiss()
                mergedParam.popBackOrFinish()
            }
            
            else -> {
                val mergedParam = fragment
                val dialog = dialog
                dialog.dismiss()
                mergedParam.popBackOrFinish()
            }
        }
    }
}

/*
 * Clears the mode-selection sheet's modeSelected flag whenever the dialog is dismissed, however
 * the dismissal happens.
 */
package com.valvodex.devices.fragment.tuya

class GeneralSettingDismissListener(private val fragment: TuyaGeneralSettingFragment) :
    android.content.DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: android.content.DialogInterface) {
        fragment.modeSelSheetViewModel
            .modeSelected.set(false)
    }
}

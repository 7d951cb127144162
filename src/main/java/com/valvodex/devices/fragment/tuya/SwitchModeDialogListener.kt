/*
 * Dismisses the dialog and then runs the supplied mode-switch callback. Both action values take
 * the same path in the same order, so the action argument does not change the behaviour.
 */
package com.valvodex.devices.fragment.tuya

class SwitchModeDialogListener(private val action: Int, private val switchModeFunc: kotlin.jvm.functions.Function0<kotlin.Unit>) :
    android.content.DialogInterface.OnClickListener {
    override fun onClick(dialog: android.content.DialogInterface, which: Int) {
        when (action) {
            0 -> {
                val dialog = dialog
                dialog.dismiss()
                switchModeFunc.invoke()
            }
            
            else -> {
                val dialog = dialog
                dialog.dismiss()
                switchModeFunc.invoke()
            }
        }
    }
}

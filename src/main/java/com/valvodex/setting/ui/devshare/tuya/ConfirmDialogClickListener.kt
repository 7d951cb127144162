/*
 * On any button click, it dismisses the dialog first and then runs the supplied action.
 */
package com.valvodex.setting.ui.devshare.tuya

import android.content.DialogInterface

class ConfirmDialogClickListener(private val kind: Int, private val action: () -> Unit) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // Both branches act the same, so neither kind nor which changes the result.
        when (kind) {
            0 -> {
                dialog.dismiss()
                action()
            }
            else -> {
                dialog.dismiss()
                action()
            }
        }
    }
}

package com.valvodex.modular.utils

import android.content.DialogInterface

/**
 * Runs block when the dialog it is set on is dismissed.
 */
class CommonDialogListener(private val block: () -> Unit) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        block()
    }
}

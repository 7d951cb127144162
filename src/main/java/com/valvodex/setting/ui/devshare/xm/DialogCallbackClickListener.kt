/*
 * Dialog button handler that dismisses the dialog and then runs the given callback; every type
 * value takes this same path.
 */
package com.valvodex.setting.ui.devshare.xm

import android.content.DialogInterface

internal class DialogCallbackClickListener(
    private val type: Int,
    private val callback: () -> Unit
) :
    DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (type) {
            0 -> {
                dialog.dismiss()
                callback.invoke()
            }

            else -> {
                dialog.dismiss()
                callback.invoke()
            }
        }
    }
}

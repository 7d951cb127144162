/*
 * Routes a dialog dismissal by op: op 0 tells the BaseFragment target that its dialog closed, op 1
 * passes target and dialog to ThingCommonDialog.c, and every other value passes them to
 * ThingCommonTimePickerDialog.a.
 */
package com.valvodex.modular.base

import android.content.DialogInterface
import com.calverex.smart.widget.common.dialog.ThingCommonDialog
import com.calverex.smart.widget.common.timepicker.ThingCommonTimePickerDialog

class DismissDispatcher(
    private val target: Any?,
    private val op: Int
) : DialogInterface.OnDismissListener {

    override fun onDismiss(dialog: DialogInterface?) {
        when (op) {
            0 -> (target as BaseFragment<*>).onDialogDismissed()

            1 -> ThingCommonDialog.c(target as ThingCommonDialog, dialog)

            else -> ThingCommonTimePickerDialog.a(target as ThingCommonTimePickerDialog, dialog)
        }
    }
}

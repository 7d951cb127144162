/*
 * Handles a dialog's cancel event by an integer type. Type 0 reports an empty selection list to a
 * WebViewFragment. Any other type passes the dialog to ThingCommonActionSheet.c.
 */
package com.valvodex.modular.js

import android.content.DialogInterface
import com.calverex.smart.widget.common.action_sheet.ThingCommonActionSheet
import java.util.ArrayList

// 按 type 分发到对应目标的 onCancel 处理
class DialogCancelListener(val target:Any,val type:Int) : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface?) {
        // The target must be of the class that its type expects, or the cast throws
        // ClassCastException.
        when (type) {
            0 -> {
              (target as WebViewFragment<*>).onSelectResult(ArrayList())
            }
            else -> {
                ThingCommonActionSheet.c(target as ThingCommonActionSheet, dialog)
            }
        }

    }
}

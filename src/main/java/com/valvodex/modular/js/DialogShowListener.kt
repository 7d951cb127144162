/*
 * Handles a dialog's show event by an integer type. Type 0 sets up a WebViewFragment's bottom
 * sheet. Type 1 goes to ThingCommonDialog.b, and any other type goes to
 * ThingCommonTimePickerDialog.d. Each type casts the target to its own class.
 */
package com.valvodex.modular.js

import android.content.DialogInterface
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.calverex.smart.widget.common.dialog.ThingCommonDialog
import com.calverex.smart.widget.common.timepicker.ThingCommonTimePickerDialog

// 按 type 分发到对应目标的 onShow 处理
class DialogShowListener(val target:Any,val type:Int) : DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface?) {
        when (type) {
            0 -> {
                // If the fragment has no bottom sheet dialog, the listener returns without
                // changing anything.
                val behavior: BottomSheetBehavior<*> = (target as WebViewFragment<*>).bottomSheetDialog?.behavior ?: return
                // With skipCollapsed set, dragging off and the state set to expanded, the sheet
                // opens fully expanded and cannot be dragged into another state.
                behavior.skipCollapsed = true
                behavior.isDraggable = false
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
            }
            1 -> {
                ThingCommonDialog.b(target as ThingCommonDialog, dialog)
            }
            else -> {
                ThingCommonTimePickerDialog.d(target as ThingCommonTimePickerDialog, dialog)
            }
        }

    }
}

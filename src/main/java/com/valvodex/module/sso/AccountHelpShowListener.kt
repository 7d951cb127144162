/*
 * When the problem-type sheet appears, opens it fully expanded, draggable and not fitted to its
 * content height, reading the dialog from the fragment's bottomDialog field rather than the
 * callback argument.
 */
package com.valvodex.module.sso

import android.content.DialogInterface
import com.google.android.material.bottomsheet.BottomSheetBehavior

class AccountHelpShowListener(private val fragment: AccountHelpFragment) :
    DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface?) {
        fragment.bottomDialog?.behavior?.isDraggable = true
        fragment.bottomDialog?.behavior?.isFitToContents = false
        fragment.bottomDialog?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }
}

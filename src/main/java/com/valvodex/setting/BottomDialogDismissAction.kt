/*
 * Click handler that closes the fragment's bottom sheet dialog, and does nothing when no dialog is
 * held.
 */
package com.valvodex.setting

import android.widget.TextView

class BottomDialogDismissAction(private val fragment: FeedBackFragment) : Function1<TextView, Unit> {
    override fun invoke(it: TextView) {
        val sheetDialog = fragment.sheetDialog
        if (sheetDialog != null) {
            sheetDialog.dismiss()
        }
    }
}

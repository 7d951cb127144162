/*
 * Each time the dialog is shown, configures the fragment's bottom sheet: dragging on,
 * fit-to-contents off, and state 3, which is BottomSheetBehavior.STATE_EXPANDED. It reads
 * fragment.sheetDialog rather than the passed dialog, and a null sheet makes every step a no-op.
 */
package com.valvodex.setting

import android.content.DialogInterface
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior

class FeedBackSheetShowListener(private val fragment: FeedBackFragment): DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface?) {
        //初始化自定义的部分
        val sheetDialog = fragment.sheetDialog
        var behavior: BottomSheetBehavior<FrameLayout>? = sheetDialog?.behavior
        behavior?.isDraggable = true
        behavior?.isFitToContents = false
        behavior?.state = 3
    }

}

/*
 * When the dialog appears, it takes the behavior of the fragment's bottom sheet dialog and opens
 * the sheet fully expanded and draggable.
 */
package com.valvodex.setting.ui.devshare.tuya

import android.content.DialogInterface
import com.google.android.material.bottomsheet.BottomSheetBehavior

class BottomSheetShowListener(
    private val fragment: TuyaDevShareMainFragment
) : DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface?) {
        // If the fragment has no bottom sheet dialog yet, behavior is null and none of the
        // settings apply.
        val behavior = fragment.bottomSheetDialog?.behavior
        behavior?.isDraggable = true
        // Without fit-to-contents, the expanded state fills the full parent height instead of the
        // content height.
        behavior?.isFitToContents = false
        behavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }
}

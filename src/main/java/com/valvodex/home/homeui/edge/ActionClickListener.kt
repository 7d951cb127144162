/*
 * Handles a click by closing something, chosen by type: 0 dismisses the target as a
 * BottomSheetDialog, and any other type casts it to DevEventsFragment and calls popBackOrFinish().
 */
package com.valvodex.home.homeui.edge

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * @ClassName ActionClickListener
 *
 */
class ActionClickListener(private val target: Any, private val type: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                (target as BottomSheetDialog).dismiss()
            }
            else -> {
                target as DevEventsFragment
                target.popBackOrFinish()
            }
        }
    }
}

/*
 * Click listener whose effect depends on `kind`: 0 dismisses `target` as a `BottomSheetDialog`;
 * any other value calls `popBackOrFinish` on it. The cast happens only when the view is clicked.
 */
package com.valvodex.home.homeui.tuya

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog

class TuyaSheetClickListener(private val target: Any, private val kind: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> (target as BottomSheetDialog).dismiss()
            else -> (target as TuyaBaseEventDetailFragment).popBackOrFinish()
        }
    }
}

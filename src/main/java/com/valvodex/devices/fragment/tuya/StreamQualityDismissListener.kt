/*
 * Re-expands the fragment's bottom sheet each time the popup is dismissed, provided the fragment
 * currently has a bottom sheet behavior.
 */
package com.valvodex.devices.fragment.tuya

import com.google.android.material.bottomsheet.BottomSheetBehavior
import razerdp.basepopup.BasePopupWindow

private class StreamQualityDismissListener(
    private val fragment: TuyaLiveFragment
) : BasePopupWindow.OnDismissListener() {
    override fun onDismiss() {
        fragment.bottomSheetBehavior?.setState(BottomSheetBehavior.STATE_EXPANDED)
    }
}

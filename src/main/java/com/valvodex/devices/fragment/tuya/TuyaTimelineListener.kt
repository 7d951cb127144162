/*
 * Serves two screens: showing a popup collapses a TuyaLiveFragment's bottom sheet, and dragging
 * the timeline stores the action and seek times on a TuyaPlaybackFragment. Each callback casts the
 * fragment, so attaching it to the other fragment type throws ClassCastException.
 */
package com.valvodex.devices.fragment.tuya

import com.valvodex.modular.base.BaseFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.calverex.smart.android.camera.timeline.OnSelectedTimeListener
import razerdp.basepopup.BasePopupWindow

class TuyaTimelineListener(val fragment: BaseFragment<*>) : BasePopupWindow.OnPopupWindowShowListener,
    OnSelectedTimeListener {
    override fun onShowing() {
        fragment as TuyaLiveFragment
        fragment.apply {
            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }

    override fun onDragging(actionTime: Long, seekTime: Long) {
        fragment as TuyaPlaybackFragment
        fragment.apply {
            lastActionTime = actionTime
            lastSeekTime = seekTime
        }
    }
}

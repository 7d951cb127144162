/*
 * Restarts the control-bar hide timer on every touch in orientation 0, returning false so the view
 * still handles the event.
 */
package com.valvodex.devices.fragment

import android.view.MotionEvent
import android.view.View

class LiveFragmentTouchListener(
    val fragment: LiveFragment,
) : View.OnTouchListener {

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // Throws if the orientation LiveData holds null.
        val value = fragment.liveViewModel.screenOrientationLiveData.value as Int
        if (value == 0) {
            fragment.playerController.startHideControlBarTimer()
        }
        return false
    }
}

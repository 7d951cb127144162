/*
 * Shows and hides a video player's control bar in landscape, both on demand and after a delay.
 * startHideControlBarTimer arms a single Timer that hides the bar ten seconds later unless the
 * user is interacting. updateControlBarVisibility toggles the bar with a 200 ms fade, and in
 * portrait the bar is always gone. userInteracting is only read here and blocks both the delayed
 * hide and the fade-out.
 */
package com.valvodex.modular.utils

import android.content.res.Configuration
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.atomic.AtomicBoolean

class PlayerController(val control: ConstraintLayout) {
    var hideTimer: Timer? = null
    var userInteracting = AtomicBoolean(false)
    fun cancelHideTimer() {
        hideTimer?.cancel()
        hideTimer = null
    }
    fun isLandscape():Boolean{
        return control.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    }

    fun startHideControlBarTimer() {
        // Cancelling first keeps at most one pending hide, and each restart pushes the hide back a
        // full ten seconds.
        cancelHideTimer()
        hideTimer = Timer()
        hideTimer?.schedule(object : TimerTask() {
            override fun run() {
                // The TimerTask runs on the timer's own thread, so the view change is posted to
                // the main thread; orientation and interaction are checked when it fires, not when
                // it is scheduled.
                runOnMainThread {
                    if (isLandscape() && !userInteracting.get()) {
                        // INVISIBLE keeps the bar's layout space, unlike the GONE used by
                        // hideControlBar and in portrait.
                        control.visibility = View.INVISIBLE
                    }
                }
            }
        }, 10_000)
    }

    /**
     * Hides the bar at once and drops any pending hide.
     */
    fun hideControlBar() {
        cancelHideTimer()
        control.visibility = View.GONE
    }

    fun updateControlBarVisibility() {
        if (isLandscape()) {
            if (control.isVisible) {
                // 未在操作时淡出控制栏
                if (!userInteracting.get()) {
                    control.animate().alpha(0f)
                        .setDuration(200)
                        .withEndAction(ActionRunnable(control, 2))
                        .start()
                }
            } else {
                // 显示控制栏
                control.visibility = View.VISIBLE
                // Alpha is animated back to 1 because an earlier fade-out can leave it at 0.
                control.animate().alpha(1f)
                    .setDuration(200)
                    .start()
            }
        } else {
            control.visibility = View.GONE
        }
    }
}

/*
 * Handles timeline drags. On touch down it cancels the panel hide job and stops the container from
 * taking the gesture. On release it gives touch handling back to the container and, unless
 * playback is paused, restarts playback at the chosen range, possibly after a confirmation.
 */
package com.valvodex.devices.fragment.tuya

import android.util.Log
import com.valvodex.baseuslibrary.extension.objectTag
import com.calverex.smart.android.camera.timeline.OnBarMoveListener

/**
 * 时间轴移动监听器
 */
class TuyaTimelineMoveListener(
    private val fragment: TuyaPlaybackFragment
) : OnBarMoveListener {

    /**
     * Moves in progress are ignored; playback restarts only in onBarMoveFinish.
     */
    override fun onBarMove(startTime: Long, endTime: Long, currentTime: Long) {}

    override fun onBarActionDown() {
        fragment.binding.timelineView.setCanQueryData()

        fragment.panelHideJob?.cancel(null)

        // 禁止父 View 拦截触摸事件
        fragment.binding.timelineContainer.requestDisallowInterceptTouchEvent(true)
    }

    override fun onBarMoveFinish(startTime: Long, endTime: Long, currentTime: Long) {
        Log.i(fragment.objectTag, "onBarMoveFinish: $startTime-$endTime ,current: $currentTime")

        // 恢复父 View 触摸事件拦截
        fragment.binding.timelineContainer.requestDisallowInterceptTouchEvent(false)

        // A startTime of zero or less, or a paused state, starts nothing; otherwise
        // playbackFinished is cleared before the start.
        if (startTime > 0 && !fragment.uiStateHelper.paused) {
            fragment.uiStateHelper.playbackFinished = false
            val action = TuyaPlaybackStartAction(fragment, startTime, endTime, currentTime)
            // The action runs here only when showConfirmDialogIfNeeded returns true.
            if (fragment.showConfirmDialogIfNeeded(action)) {
                action()
            }
        }
    }
}

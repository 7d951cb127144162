/*
 * Answers the same per-view questions for a live view using only the status passed in, with no
 * state of its own. Being muted while recording disables every id in isEnabled, yet it blocks only
 * some click targets in isClickable. The mask state is LOAD_FAIL for every status.
 */
package com.valvodex.devices.helper

import android.view.View
import com.valvodex.devices.datamodel.CameraLiveViewStatus
import com.valvodex.modular.widget.VideoMaskView
import com.calverex.smart.bizbundle.initializer.R

class XmLiveStateHelper : ViewStateHelper() {

    override fun isEnabled(viewId: Int, status: CameraLiveViewStatus): Boolean {
        // This early return runs before the id is examined, so it also disables ids that would
        // otherwise fall through to true.
        if (status.muted && status.recording) {
            return false
        }
        // These are plain integer ids, unlike the resource ids used by isClickable and
        // getVisibility.
        return when (viewId) {
            in listOf(
                0,
                4,
                3,
                7,
                1
            ) -> {
                status.controlsVisible
                        && status.enabled
                        && !status.active
            }

            2 -> {
                status.controlsVisible
                        && status.enabled
                        && !status.active
                        && (!status.muted || !status.recording)

            }

            // Id 5 is disabled whenever muted, even when not recording.
            5 -> {
                (status.controlsVisible
                        && status.enabled
                        && !status.active
                        && !status.muted)
            }

            else -> {
                true
            }
        }
    }

    override fun getEnabledAlpha(viewId: Int, status: CameraLiveViewStatus): Float {
        return if (isEnabled(viewId, status)) 1f else 0.5f
    }

    /**
     * The status is not read, so the mask never changes here.
     */
    override fun getMaskState(status: CameraLiveViewStatus): VideoMaskView.MaskState {
        return VideoMaskView.MaskState.LOAD_FAIL
    }

    /**
     * The muted-and-recording check is per branch here: live_side_image_view and live_talk_button
     * stay clickable while muted and recording, and the listed group and tv_quality do not.
     */
    override fun isClickable(viewId: Int, status: CameraLiveViewStatus): Boolean {
        return when (viewId) {
            R.id.live_side_image_view, R.id.live_talk_button -> {
                status.controlsVisible
                        && status.enabled
                        && !status.active
            }

            R.id.tv_quality -> {
                // tv_quality additionally needs the status not to be connected.
                status.controlsVisible
                        && status.enabled
                        && !status.active
                        && !status.isConnected
                        && (!status.muted || !status.recording)
            }

            in listOf(
                R.id.iv_record,
                R.id.iv_sound,
                R.id.iv_close_small_window,
                com.calverex.sdk.log.R.id.iv_switch,
                R.id.top_image_view,
            ) -> {
                status.controlsVisible
                        && status.enabled
                        && !status.active
                        && (!status.muted || !status.recording)
            }

            else -> {
                true
            }
        }
    }

    override fun getClickableAlpha(viewId: Int, status: CameraLiveViewStatus): Float {
        return if (isClickable(viewId, status)) 1f else 0.5f
    }

    override fun getVisibility(viewId: Int, status: CameraLiveViewStatus): Int {
        // Only R.id.live_animation_view can be visible, and only while muted and recording; every other id is
        // GONE.
        return when (viewId) {
            R.id.live_animation_view -> {
                if (status.muted && status.recording) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }

            else -> {
                View.GONE
            }
        }
    }
}

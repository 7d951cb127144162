/*
 * Maps a CameraLiveViewStatus to what the live screen shows. This covers the mask over the video,
 * each control's visibility, and whether a control is clickable or enabled, along with the
 * matching alpha. Each answer is computed from the status passed in plus liveStarted and
 * maskLocked. Both alpha methods return 1.0 for usable and 0.5 for not, built on isClickable and
 * isEnabled.
 */
package com.valvodex.devices.helper

import android.view.View
import com.valvodex.devices.datamodel.CameraLiveViewStatus
import com.valvodex.modular.widget.VideoMaskView
import com.calverex.smart.bizbundle.initializer.R
import java.util.concurrent.atomic.AtomicBoolean

class TuyaLiveStateHelper : ViewStateHelper() {
    /**
     * Read only by the landscape operate bar rule: while false and not connected, that bar is
     * hidden.
     */
    var liveStarted = false
    /**
     * When true, the mask returns NO_CHANGE, but only after the offline and fullscreen checks have
     * passed.
     */
    var maskLocked = false
    val loadingFlag = AtomicBoolean(false)

    /**
     * Checks run in strict order: controlsVisible false means offline, then fullscreen, then the
     * lock, then a nonzero orientation read as a load or error code. Only with orientation 0 does
     * videoQuality decide.
     */
    override fun getMaskState(status: CameraLiveViewStatus): VideoMaskView.MaskState {
        if (!status.controlsVisible) {
            //offline state
            return VideoMaskView.MaskState.OFFLINE
        }
        if (status.fullscreen) {
            return VideoMaskView.MaskState.TURN_OFF
        }
        if (maskLocked) {
            return VideoMaskView.MaskState.NO_CHANGE
        }
        val orientation = status.orientation
        if (orientation != 0) {
            // A value of -2 is a failure. zoomLevel -104 or -23 marks the maximum-session failure,
            // and any other zoomLevel a plain one.
            if (orientation == -2) {
                return if (status.zoomLevel == -104 || status.zoomLevel == -23) {
                    VideoMaskView.MaskState.LOAD_FAIL_MAXIMUM_SESSION
                } else {
                    VideoMaskView.MaskState.LOAD_FAIL
                }
            }
            if (orientation == -1 || orientation == 3 || orientation == 4) {
                return VideoMaskView.MaskState.LOADING
            }
            if (orientation == 1) {
                return VideoMaskView.MaskState.NO_VIDEO
            }
            // Any other nonzero orientation, such as 2, ends here as LOAD_FAIL.
            return VideoMaskView.MaskState.LOAD_FAIL
        }
        // With orientation 0, videoQuality -1, 3 or 4 means loading and 0, 2 or 5 means playing.
        // Anything else, for example 1, fails.
        return when (status.videoQuality) {
            -1, 3, 4 -> {
                VideoMaskView.MaskState.LOADING
            }
            0, 2, 5 -> {
                VideoMaskView.MaskState.PLAYING
            }
            else -> {
                VideoMaskView.MaskState.LOAD_FAIL
            }
        }
    }

    override fun getVisibility(viewId: Int, status: CameraLiveViewStatus): Int {
        // The flag computed here is true when the view must be hidden, not shown; unknown ids give
        // false and so stay visible.
        val visible: Boolean = when (viewId) {
            // The title is shown only while isSpecialMode returns true.
            R.id.cl_title -> {
                !isSpecialMode(status)
            }

            R.id.ll_operate_land -> {
                !isNormalMode(status) || (!liveStarted && !status.isConnected)
            }

            R.id.ll_operate_portrait -> {
                !isSpecialMode(status)
            }

            // The joystick is shown only in special mode with videoQuality 0 and snapshotting
            // true.
            R.id.tuya_live_direction_joystick -> {
                !isSpecialMode(status) || status.videoQuality != 0 || !status.snapshotting
            }

            // The record time is shown only while isConnected is true.
            R.id.tv_record_time -> {
                !status.isConnected
            }

            // Shown only in special mode with controls visible, not fullscreen and videoQuality 0;
            // any one failing hides both views.
            R.id.tv_live_speed, R.id.tuya_live_round_button -> {
                !isSpecialMode(status) || !status.controlsVisible || status.fullscreen || status.videoQuality != 0
            }

            // Shown only while both muted and recording.
            R.id.live_animation_view -> {
                !status.muted || !status.recording
            }

            R.id.battery_view, R.id.tv_live_status -> {
                !isSpecialMode(status) || !status.controlsVisible || status.fullscreen || status.videoQuality != 0 || !status.visible
            }

            else -> {
                false
            }
        }
        // For example, isSpecialMode false makes the title's flag true, which becomes View.GONE.
        return if (visible) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    /**
     * Dims to half opacity whatever isClickable rejects, so unlisted ids stay at 1.0.
     */
    override fun getClickableAlpha(viewId: Int, status: CameraLiveViewStatus): Float {
        return if (isClickable(viewId, status)) {
            1.0f
        } else {
            0.5f
        }
    }

    /**
     * The listed ids share a base rule: controls visible, not fullscreen, orientation 0 and
     * videoQuality 0. Ids not listed are always clickable.
     */
    override fun isClickable(viewId: Int, status: CameraLiveViewStatus): Boolean {
        return when (viewId) {
            // These views also need either not connected or not recording.
            R.id.live_side_image_view, R.id.live_talk_button -> {
                status.controlsVisible && !status.fullscreen && status.orientation == 0 && status.videoQuality == 0 && (!status.isConnected || !status.recording)
            }

            R.id.tuya_live_round_button -> {
                status.controlsVisible && !status.fullscreen && status.orientation == 0 && status.videoQuality == 0 && !status.isConnected
            }

            R.id.iv_record, R.id.live_quality_image_view, R.id.top_image_view -> {
                status.controlsVisible && !status.fullscreen && status.orientation == 0 && status.videoQuality == 0
            }

            // Sound also needs not connected. While selectedIndex is 0, 3 or 4 it must also not be
            // recording, so selectedIndex 3 while recording blocks it.
            R.id.iv_sound -> {
                status.controlsVisible && !status.fullscreen && status.orientation == 0 && status.videoQuality == 0 && !status.isConnected
                        && (status.selectedIndex != 0 && status.selectedIndex != 3 && status.selectedIndex != 4 || !status.recording)
            }

            else -> {
                true
            }
        }
    }

    /**
     * Same halving as the clickable alpha, driven by isEnabled for a type rather than a view id.
     */
    override fun getEnabledAlpha(type: Int, status: CameraLiveViewStatus): Float {
        return if (isEnabled(type, status)) {
            1.0f
        } else {
            0.5f
        }
    }

    /**
     * This guard overrides every type. With selectedIndex 0, 3 or 4 while recording, all types,
     * unlisted ones included, are disabled.
     */
    override fun isEnabled(type: Int, status: CameraLiveViewStatus): Boolean {
        return if ((status.selectedIndex == 3
                || status.selectedIndex == 0
                || status.selectedIndex == 4) && status.recording
        ) {
            false
        } else {
            when (type) {
                0, 1, 3, 4, 6, 7, 8, 13 -> {
                    status.controlsVisible && !status.fullscreen && status.orientation == 0 && status.videoQuality == 0
                }

                2 -> {
                    status.controlsVisible && !status.fullscreen && status.orientation == 0 && status.videoQuality == 0 && !status.isConnected
                            && (status.selectedIndex != 0 && status.selectedIndex != 3 && status.selectedIndex != 4 || !status.recording)
                }

                // Type 5 stays disabled for selectedIndex 0, 3 or 4 even when not recording.
                5 -> {
                    status.controlsVisible && !status.fullscreen && status.orientation == 0 && status.videoQuality == 0
                            && status.selectedIndex != 3 && status.selectedIndex != 0 && status.selectedIndex != 4
                }

                else -> {
                    // Unlisted types are enabled unless the recording guard above already returned
                    // false.
                    true
                }
            }
        }
    }
}

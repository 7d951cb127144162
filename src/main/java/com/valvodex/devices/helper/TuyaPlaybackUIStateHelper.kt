package com.valvodex.devices.helper

import android.view.View
import com.valvodex.devices.datamodel.CameraLiveViewStatus
import com.valvodex.modular.widget.VideoMaskView
import com.calverex.sdk.log.R

/**
 * Playback implementation of ViewStateHelper. Results depend on the passed status and on the
 * mutable flags below, so callers must set the flags before asking for enabled, clickable, mask or
 * visibility state.
 */
class TuyaPlaybackUIStateHelper : ViewStateHelper() {

    /**
     * Volatile, so a write on one thread is seen by readers on another; the other flags have no
     * such guarantee.
     */
    @Volatile
    @JvmField
    var playbackState = 0

    @JvmField
    var paused = false

    @JvmField
    var locked = false

    @JvmField
    var streaming = false

    @JvmField
    var liveMode = false

    @JvmField
    var loading = false

    @JvmField
    var muted = false

    @JvmField
    var fullscreen = false

    @JvmField
    var iconResId = 2131231073

    @JvmField
    var titleResId = 2131956289

    /** Whether the landscape controls are shown (a tap toggles them): kept in muted, which their visibilities read. */
    var showPanel: Boolean
        get() = muted
        set(value) { muted = value }

    /** The kind of time selection the area was opened for; the download button acts on it. */
    @JvmField
    var selectType = 0

    companion object {
        /**
         * True for audioMode 0, 2, 5 or 6. getMaskState maps the same four values to PLAYING, so
         * the two lists must change together.
         */
        @JvmStatic
        fun isPlayingStatus(status: CameraLiveViewStatus): Boolean {
            return status.audioMode == 0
                    || status.audioMode == 6
                    || status.audioMode == 5
                    || status.audioMode == 2
        }
    }

    override fun getEnabledAlpha(viewId: Int, status: CameraLiveViewStatus): Float {
        // A disabled view is drawn at half opacity rather than hidden.
        return if (isEnabled(viewId, status)) 1f else 0.5f
    }

    override fun isEnabled(viewId: Int, status: CameraLiveViewStatus): Boolean {
        val viewIds = listOf(
            15,
            10,
            11,
            12
        )
        // Any view id not listed here counts as enabled.
        return when (viewId) {
            0 -> {
                status.controlsVisible
                        && status.orientation == 0
                        && status.audioMode == 0
            }

            1 -> {
                // Also reads the helper's own paused flag, so pausing disables this view even
                // while audioMode reports a playing value.
                status.controlsVisible
                        && status.orientation == 0
                        && !paused
                        && isPlayingStatus(status)
            }

            in viewIds -> {
                // Requires streaming and no connection, and excludes audioMode 3, 7 and -2;
                // isClickable applies the same exclusions to R.id.iv_delete.
                status.controlsVisible
                        && !status.isConnected
                        && status.orientation == 0
                        && streaming
                        && status.audioMode != 3
                        && status.audioMode != 7
                        && status.audioMode != -2

            }

            else -> {
                true
            }
        }
    }

    /**
     * Order matters. Hidden controls give OFFLINE first. Then status.fullscreen gives TURN_OFF
     * even when locked. Then locked gives NO_CHANGE.
     */
    override fun getMaskState(status: CameraLiveViewStatus): VideoMaskView.MaskState {
        return if (status.controlsVisible) {
            if (status.fullscreen) {
                VideoMaskView.MaskState.TURN_OFF
            } else if (locked) {
                VideoMaskView.MaskState.NO_CHANGE
            } else {
                // Orientation 0 defers to audioMode; other orientations map directly, and any
                // unlisted value falls back to NO_VIDEO.
                when (status.orientation) {
                    0 -> {
                        when (status.audioMode) {
                            0, 2, 5, 6 -> {
                                VideoMaskView.MaskState.PLAYING
                            }
                            1 -> {
                                // With audioMode 1, loading gives NO_VIDEO; otherwise PLAY_FINISH
                                // only when streaming is set.
                                if (loading) {
                                    VideoMaskView.MaskState.NO_VIDEO
                                } else {
                                    if (streaming) {
                                        VideoMaskView.MaskState.PLAY_FINISH
                                    } else {
                                        VideoMaskView.MaskState.NO_VIDEO
                                    }
                                }
                            }
                            -1, 3, 7 -> {
                                VideoMaskView.MaskState.LOADING
                            }
                            -2 -> {
                                VideoMaskView.MaskState.LOAD_FAIL
                            }
                            else -> {
                                VideoMaskView.MaskState.NO_VIDEO
                            }
                        }
                    }
                    4 -> {
                        VideoMaskView.MaskState.PLAY_FINISH
                    }
                    -1 -> {
                        VideoMaskView.MaskState.NO_VIDEO
                    }
                    3 -> {
                        VideoMaskView.MaskState.LOADING
                    }
                    1 -> {
                        VideoMaskView.MaskState.PLAY_FINISH
                    }
                    -2 -> {
                        VideoMaskView.MaskState.LOAD_FAIL
                    }
                    else -> {
                        VideoMaskView.MaskState.NO_VIDEO
                    }
                }
            }
        } else {
            VideoMaskView.MaskState.OFFLINE
        }
    }

    override fun isClickable(viewId: Int, status: CameraLiveViewStatus): Boolean {
        // Every id needs visible controls and orientation 0, including ids that fall to else; the
        // else branch only drops the per-id extras.
        return status.controlsVisible
                && status.orientation == 0
                && when (viewId) {
            2131363037 -> {
                status.audioMode == 0
                        && !locked
            }
            2131363048 -> {
                !paused
                        && isPlayingStatus(status)
                        && !locked
            }
            2131362961 -> {
                !paused
            }
            // Clickable only while paused and not connected, with audioMode -1, 1 or 2.
            2131362944 -> {
                !status.isConnected
                        && paused
                        && (status.audioMode == -1
                        || status.audioMode == 1
                        || status.audioMode == 2)
            }
            // One rule for six ids: not connected, not paused and a playing audioMode.
            2131363020,
            2131363021,
            2131362025,
            2131362026,
            2131363064,
            2131363065 -> {
                !status.isConnected
                        && !paused
                        && isPlayingStatus(status)
            }
            R.id.iv_delete -> {
                !status.isConnected && streaming
                        && status.audioMode != 3
                        && status.audioMode != 7
                        && status.audioMode != -2
            }

            else -> {
                true
            }
        }
    }

    override fun getClickableAlpha(viewId: Int, status: CameraLiveViewStatus): Float {
        return if (isClickable(viewId, status)) 1f else 0.5f
    }

    /**
     * Unlisted ids are VISIBLE. With a streamType other than 0 or 1, both mode checks are false,
     * so views gated on either are GONE.
     */
    override fun getVisibility(viewId: Int, status: CameraLiveViewStatus): Int {
        return when (viewId) {
            com.calverex.smart.bizbundle.initializer.R.id.cl_title -> {
                if (isSpecialMode(status)) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }

            2131362893 -> {
                if (isNormalMode(status) && (muted || status.isConnected)) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
            2131363021 -> {
                if (isSpecialMode(status) && isPlayingStatus(status)) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
            2131363020 -> {
                if (muted && isNormalMode(status) && isPlayingStatus(status)) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
            // Visible in special mode, or in any mode while muted or connected.
            2131363998 -> if (isSpecialMode(status)
                || muted
                || status.isConnected
            ) View.VISIBLE else View.GONE

            2131363064,
            2131363048,
            2131363037 -> {
                if (isNormalMode(status) && (muted || status.isConnected)) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }

            2131362025 -> {
                if (liveMode && isNormalMode(status) && (muted || status.isConnected)) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
            com.calverex.smart.bizbundle.initializer.R.id.tv_record_time -> {
                if (status.isConnected) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }

            2131364423,
            R.id.tv_next,
            com.calverex.smart.bizbundle.initializer.R.id.tv_date,
            2131363065,
            2131362961 -> {
                if (isSpecialMode(status)) View.VISIBLE else View.GONE
            }

            2131362026 -> {
                if (liveMode && isSpecialMode(status)) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
            2131363528 -> {
                if (isSpecialMode(status) && !paused) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
            // Hidden on pageIndex 1 and 3, the only pages where the delete icon can appear.
            2131363182 -> {
                if (status.pageIndex == 1 || status.pageIndex == 3) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            }
            R.id.iv_delete -> {
                // Reads the helper's fullscreen flag, not the status.fullscreen used by
                // getMaskState.
                if ((status.pageIndex == 1 || status.pageIndex == 3) && fullscreen) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }

            else -> {
                View.VISIBLE
            }
        }
    }
}

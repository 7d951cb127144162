/*
 * Works out, for each control on the playback screen, whether it is enabled, clickable and
 * visible, and which video mask to show, from a CameraLiveViewStatus together with this helper's
 * own flags. Callers set the public flag fields and then query; nothing is cached, so every answer
 * reflects the flags and status at the moment of the call. Alphas come from isEnabled and
 * isClickable, giving 1 or 0.5. Control ids are plain integers in isEnabled and resource ids in
 * isClickable and getVisibility.
 */
package com.valvodex.devices.helper

import android.view.View
import com.valvodex.devices.datamodel.CameraLiveViewStatus
import com.valvodex.modular.widget.VideoMaskView
import com.calverex.sdk.log.R

class TuyaPlaybackUIStateHelper : ViewStateHelper() {

    /**
     * Volatile, so a write from one thread is seen by a later read on another.
     */
    @Volatile
    @JvmField
    var playbackState = 0

    /**
     * Blocks id 1 in isEnabled, blocks the play-side click targets, enables image_view3 clicks and
     * hides the recycler view.
     */
    @JvmField
    var paused = false

    /**
     * When set, getMaskState returns NO_CHANGE once controls are visible and not fullscreen, and
     * image_view7 and image_view8 become unclickable.
     */
    @JvmField
    var locked = false

    /**
     * Required for ids 15, 10, 11, 12 and iv_delete, and picks PLAY_FINISH over NO_VIDEO for
     * audioMode 1.
     */
    @JvmField
    var streaming = false

    /**
     * Read only for the two round text views, which need it to be visible.
     */
    @JvmField
    var liveMode = false

    /**
     * For audioMode 1 in orientation 0 this takes priority over streaming and forces NO_VIDEO.
     */
    @JvmField
    var loading = false

    @JvmField
    var muted = false

    /**
     * Separate from status.fullscreen: this one only gates iv_delete visibility, while
     * status.fullscreen drives the TURN_OFF mask.
     */
    @JvmField
    var fullscreen = false

    /**
     * Starts at the 1x speed icon; no logic in this class reads or changes it.
     */
    @JvmField
    var iconResId = R.drawable.playback_speed_icon_1x

    @JvmField
    var titleResId = R.string.playback_select_share

    /** Whether the landscape controls are shown (a tap toggles them): kept in muted, which their visibilities read. */
    var showPanel: Boolean
        get() = muted
        set(value) { muted = value }

    /** The kind of time selection the area was opened for; the download button acts on it. */
    @JvmField
    var selectType = 0

    companion object {
        /**
         * The playing set is audioMode 0, 2, 5 or 6, the same set that maps to the PLAYING mask in
         * orientation 0; audioMode 1, for example, returns false.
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
        return if (isEnabled(viewId, status)) 1f else 0.5f
    }

    override fun isEnabled(viewId: Int, status: CameraLiveViewStatus): Boolean {
        // Built on every call; the when below tests membership in it.
        val viewIds = listOf(
            15,
            10,
            11,
            12
        )
        return when (viewId) {
            // Only audioMode exactly 0 counts here, so modes 2, 5 and 6 leave id 0 disabled
            // although they count as playing.
            0 -> {
                status.controlsVisible
                        && status.orientation == 0
                        && status.audioMode == 0
            }

            1 -> {
                status.controlsVisible
                        && status.orientation == 0
                        && !paused
                        && isPlayingStatus(status)
            }

            in viewIds -> {
                // The excluded audio modes 3, 7 and -2 are the ones getMaskState shows as LOADING
                // or LOAD_FAIL.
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
     * Checks run in priority order: hidden controls give OFFLINE, then status.fullscreen gives
     * TURN_OFF, then locked gives NO_CHANGE, and only then are orientation and audio mode
     * consulted.
     */
    override fun getMaskState(status: CameraLiveViewStatus): VideoMaskView.MaskState {
        return if (status.controlsVisible) {
            if (status.fullscreen) {
                VideoMaskView.MaskState.TURN_OFF
            } else if (locked) {
                VideoMaskView.MaskState.NO_CHANGE
            } else {
                // Only orientation 0 looks at audioMode; every other orientation maps directly,
                // with unknown values falling to NO_VIDEO.
                when (status.orientation) {
                    0 -> {
                        when (status.audioMode) {
                            0, 2, 5, 6 -> {
                                VideoMaskView.MaskState.PLAYING
                            }
                            // Example: loading=false and streaming=true give PLAY_FINISH;
                            // loading=true gives NO_VIDEO whatever streaming is.
                            1 -> {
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
        // The when is ANDed after these two checks, so even unlisted ids are unclickable when
        // controls are hidden or orientation is not 0.
        return status.controlsVisible
                && status.orientation == 0
                && when (viewId) {
            R.id.tuya_playback_image_view7 -> {
                status.audioMode == 0
                        && !locked
            }
            R.id.tuya_playback_image_view8 -> {
                !paused
                        && isPlayingStatus(status)
                        && !locked
            }
            R.id.tuya_playback_image_view4 -> {
                !paused
            }
            // Opposite of image_view4, which needs not paused; this one needs paused and audioMode
            // -1, 1 or 2.
            R.id.tuya_playback_image_view3 -> {
                !status.isConnected
                        && paused
                        && (status.audioMode == -1
                        || status.audioMode == 1
                        || status.audioMode == 2)
            }
            R.id.tuya_playback_image_view5,
            R.id.tuya_playback_image_view6,
            R.id.tuya_playback_round_text_first,
            R.id.tuya_playback_round_text_second,
            R.id.tuya_playback_image_view9,
            R.id.tuya_playback_image_view10 -> {
                !status.isConnected
                        && !paused
                        && isPlayingStatus(status)
            }
            // Same audio-mode exclusions as the integer ids 15, 10, 11 and 12 in isEnabled.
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
     * isSpecialMode means streamType 1 and isNormalMode means streamType 0; any other streamType
     * satisfies neither, which hides every branch that requires one of them.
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

            R.id.tuya_playback_image_view1 -> {
                // Visible in normal mode once the panel is shown or the status is connected.
                if (isNormalMode(status) && (muted || status.isConnected)) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
            R.id.tuya_playback_image_view6 -> {
                if (isSpecialMode(status) && isPlayingStatus(status)) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
            R.id.tuya_playback_image_view5 -> {
                if (muted && isNormalMode(status) && isPlayingStatus(status)) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
            // Unlike its neighbours, the timeline ignores stream type when the panel is shown or
            // the status is connected.
            R.id.tuya_playback_timeline_view -> if (isSpecialMode(status)
                || muted
                || status.isConnected
            ) View.VISIBLE else View.GONE

            R.id.tuya_playback_image_view9,
            R.id.tuya_playback_image_view8,
            R.id.tuya_playback_image_view7 -> {
                if (isNormalMode(status) && (muted || status.isConnected)) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }

            R.id.tuya_playback_round_text_first -> {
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

            R.id.tuya_playback_tv_play_time,
            R.id.tv_next,
            com.calverex.smart.bizbundle.initializer.R.id.tv_date,
            R.id.tuya_playback_image_view10,
            R.id.tuya_playback_image_view4 -> {
                if (isSpecialMode(status)) View.VISIBLE else View.GONE
            }

            R.id.tuya_playback_round_text_second -> {
                if (liveMode && isSpecialMode(status)) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
            R.id.tuya_playback_recycler_view -> {
                if (isSpecialMode(status) && !paused) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
            R.id.tuya_playback_sdcard_exception_layout -> {
                // pageIndex 1 or 3 hides the exception layout; those same pages are the only ones
                // where iv_delete can appear, and then only with fullscreen set.
                if (status.pageIndex == 1 || status.pageIndex == 3) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            }
            R.id.iv_delete -> {
                if ((status.pageIndex == 1 || status.pageIndex == 3) && fullscreen) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }

            else -> {
                // Ids not listed default to VISIBLE.
                View.VISIBLE
            }
        }
    }
}

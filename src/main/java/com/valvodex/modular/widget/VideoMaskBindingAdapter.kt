/*
 * Turns the MaskState bound to the app:maskState layout attribute into a call on the VideoMaskView
 * method that shows that state. Layouts can then switch the mask by changing one bound value
 * instead of calling the view's methods.
 */
package com.valvodex.modular.widget

import androidx.databinding.BindingAdapter
import com.valvodex.modular.widget.VideoMaskView.MaskState

object VideoMaskBindingAdapter {
    @JvmStatic
    @BindingAdapter(value = ["app:maskState"])
    fun applyMaskState(view: VideoMaskView, state: MaskState) {
        when (state) {
            MaskState.LOADING -> {
                view.showLoading()
            }

            MaskState.OFFLINE -> {
                view.setOfflineState()
            }

            MaskState.PLAYING -> {
                view.showPlaying()
            }

            MaskState.TURN_OFF -> {
                view.showTurnOff()
            }

            MaskState.NO_VIDEO -> {
                view.showNoVideo()
            }

            MaskState.PLAY_FINISH -> {
                view.setPlayFinishedState()
            }

            MaskState.LOAD_FAIL -> {
                view.setLoadFailedState()
            }

            MaskState.VIDEO_NOT_EXIST -> {
                view.showVideoNotExist()
            }

            // The two limit-related failures each go to their own view method rather than the
            // plain LOAD_FAIL one.
            MaskState.LOAD_FAIL_REACH_LIMIT -> {
                view.setLoadFailedReachLimitState()
            }

            MaskState.LOAD_FAIL_MAXIMUM_SESSION -> {
                view.showMaximumSessionError()
            }

            MaskState.PAUSE -> {
                view.showPause()
            }

            // the remaining state leaves the mask untouched
            else -> {}
        }
    }
}

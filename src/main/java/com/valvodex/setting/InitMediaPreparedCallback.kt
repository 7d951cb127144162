package com.valvodex.setting

import android.view.View

/**
 * Posted once the player is prepared: shows the pause control and starts playback.
 */
class InitMediaPreparedCallback(private val playHolder: VideoPlayerFragment.PlayHolder) : () -> Unit {
    override fun invoke() {
        with(playHolder) {
            ctrl.visibility = View.VISIBLE
            ctrl.setImageResource(R.drawable.disc_ic_pause)
            videoView.start()
        }
    }
}

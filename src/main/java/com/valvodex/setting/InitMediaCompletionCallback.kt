package com.valvodex.setting

import android.view.View

/**
 * Posted when playback ends: shows the play control again.
 */
class InitMediaCompletionCallback(private val playHolder: VideoPlayerFragment.PlayHolder) : () -> Unit {
    override fun invoke() {
        with(playHolder) {
            ctrl.visibility = View.VISIBLE
            ctrl.setImageResource(R.drawable.disc_ic_play)
        }
    }
}

/*
 * Pauses the view's player when a drag on the seek bar begins. On release, it hands the bar's
 * final progress to the view so the view can seek.
 */
package com.valvodex.modular.widget

import android.widget.SeekBar

class PortraitSeekBarChangeListener(private val playerView: XmPlayerView): SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(bar: SeekBar?, progress: Int, fromUser: Boolean) {

    }

    override fun onStartTrackingTouch(bar: SeekBar?) {
        playerView.player?.pause()
    }

    override fun onStopTrackingTouch(bar: SeekBar?) {
        // If the bar is null, the progress passed on is 0.
        playerView.onSeekProgress(bar, bar?.progress?:0)
    }

}

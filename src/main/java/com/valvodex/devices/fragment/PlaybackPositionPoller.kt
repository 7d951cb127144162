/*
 * Reposts itself on the fragment's main handler every 10 ms and publishes the player's position to
 * the view model while it is playing.
 */
package com.valvodex.devices.fragment

import androidx.media3.exoplayer.ExoPlayer

internal class PlaybackPositionPoller(
    private val fragment: PlaybackFragment,
    private val player: ExoPlayer
) : Runnable {
    override fun run() {
        if (player.isPlaying) {
            fragment.playbackViewModel.playDurationLive.value = player.currentPosition
        }
        fragment.mainHandler.postDelayed(this, 10L)
    }
}

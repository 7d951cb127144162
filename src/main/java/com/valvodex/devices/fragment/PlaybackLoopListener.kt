package com.valvodex.devices.fragment

import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer

/**
 * ExoPlayer listener that starts playback once the player is ready.
 */
@UnstableApi
internal class PlaybackLoopListener(
    private val player: ExoPlayer
) : Player.Listener {
    /**
     * Playback starts each time the player reaches READY, including after buffering.
     */
    override fun onPlaybackStateChanged(playbackState: Int) {
        if (playbackState == Player.STATE_READY) {
            player.play()
        }
    }
}

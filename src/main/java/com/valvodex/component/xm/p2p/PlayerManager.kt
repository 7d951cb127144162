/*
 * Builds a media3 ExoPlayer from the given Context and attaches a Player.Listener to it inside the
 * private playExoPlayer method. The listener tests each playback state change for STATE_READY and
 * STATE_ENDED and also receives PlaybackException errors.
 */
package com.valvodex.component.xm.p2p

import android.content.Context
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer

class PlayerManager {

    private fun playExoPlayer(context: Context) {
        val exoPlayer = ExoPlayer.Builder(context).build().apply {
            addListener(object : Player.Listener {

                override fun onPlaybackStateChanged(playbackState: Int) {

                    if (playbackState == Player.STATE_READY) {
                    }

                    if (playbackState == Player.STATE_ENDED) {
                    }
                }

                override fun onPlayerError(error: PlaybackException) {
                }
            })
        }
    }
}

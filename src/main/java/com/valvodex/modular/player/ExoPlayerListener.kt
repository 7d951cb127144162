/*
 * Media3 player listener whose ready, ended and error callbacks are empty, so attaching it changes
 * no playback.
 */
package com.valvodex.modular.player

import androidx.media3.common.PlaybackException
import androidx.media3.common.Player

/**
 * Exo播放器监听器
 */
class ExoPlayerListener() : Player.Listener {

    override fun onPlaybackStateChanged(playbackState: Int) {
        // States not listed here, such as idle or buffering, match no branch and do nothing.
        when (playbackState) {
            Player.STATE_READY -> {
                // 播放准备就绪
            }

            Player.STATE_ENDED -> {
                // 播放结束
            }
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        // 播放错误
    }
}

/*
 * Reacts to ExoPlayer events for an XmPlayerView. When the player becomes ready, it sizes both
 * seek bars to the duration, starts playback, hides the loading mask and starts a 10 ms polling
 * loop that mirrors the playing position into the bars and the view model. Reaching the end only
 * updates playState.
 */
package com.valvodex.modular.widget

import android.util.Log
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.VideoSize
import androidx.media3.exoplayer.ExoPlayer
import com.valvodex.modular.utils.post

class XmPlayerViewPlaybackListener(
    private val player: ExoPlayer,
    private val view: XmPlayerView
) : Player.Listener {

    override fun onVideoSizeChanged(videoSize: VideoSize) {
        // 获取视频的原始尺寸
        val videoWidth = videoSize.width
        val videoHeight = videoSize.height
        Log.d("VideoSize", "视频的原始尺寸是: $videoWidth x $videoHeight")
    }

    override fun onPlayerError(error: PlaybackException) {

    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        when (playbackState) {
            // Both the portrait bar and the optional landscape bar take the duration in
            // milliseconds, cut to Int.
            Player.STATE_READY -> {
                view.binding.progressSeekBar.max = player.duration.toInt()
                view.binding.operateLandBinding?.playProgress?.max = player.duration.toInt()
                player.play() // 自动开始播放
                view.viewModel?.playState?.set(0)
                view.binding.maskView.hideLoading()
                // While the player is playing, each tick posts a UI update with the current
                // position. The runnable reposts itself on every tick, even when paused.
                val runnable = object : Runnable {
                    override fun run() {
                        if (player.isPlaying) {
                            post {
                                // 更新UI
                                view.binding.progressSeekBar.progress =
                                    player.currentPosition.toInt()
                                view.binding.operateLandBinding?.playProgress?.progress =
                                    player.currentPosition.toInt()
                                view.viewModel?.progress?.set(player.currentPosition)
                            }
                        }
                        // The loop ends only when its runnable is removed through pendingCallback,
                        // or when the view has no handler.
                        view.handler?.postDelayed(this, 10)
                    }
                }
                // Cancels any earlier loop before storing the new one, so a repeated STATE_READY,
                // as after a seek, does not leave two loops running.
                view.pendingCallback?.let { view.handler?.removeCallbacks(it) }
                view.pendingCallback = runnable
                view.handler?.postDelayed(runnable, 10)
            }

            Player.STATE_ENDED -> {
                view.viewModel?.playState?.set(2)
            }
        }
    }

}

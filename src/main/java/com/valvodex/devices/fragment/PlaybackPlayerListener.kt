/*
 * Reacts to ExoPlayer callbacks for the event playback screen. Every state change and every error
 * is written to the playback_player file log with the device serial, the formatted event start
 * time (0 when absent) and the status. On READY it sizes both seek bars, starts playback and hands
 * position tracking to a PlaybackPositionPoller. On ENDED it only marks the state. On error it
 * clears the event cache, sets the current event history again and posts PlayerErrorViewsAction.
 */
package com.valvodex.devices.fragment

import android.util.Log
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.VideoSize
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import com.valvodex.baseuslibrary.extension.TAG
import com.valvodex.baseuslibrary.extension.runBlock
import com.valvodex.modular.utils.post
import com.xm.sdk.playback_cache.PlaybackCacheManager
import com.xm.xm_log_lib.LogFileManager
import java.util.Locale

/**
 * ExoPlayer listener that reacts to playback state changes.
 */
@UnstableApi
internal class PlaybackPlayerListener(
    private val player: ExoPlayer,
    private val fragment: PlaybackFragment
) : Player.Listener {
    override fun onPlaybackStateChanged(playbackState: Int) {
        LogFileManager.get().putLog(
            "playback_player",
            mapOf(
                "sn: " to fragment.playbackViewModel.deviceConfig?.deviceSn,
                "time" to fragment.formatFullDateTime(
                    fragment.playbackViewModel.eventHistoryLive.value.payload?.start_time
                        ?: 0L,
                    Locale.getDefault()
                ),
                "play status: " to playbackState
            ).toString()
        )
        when (playbackState) {
            Player.STATE_READY -> {
                // Player duration is in milliseconds, and the portrait and landscape seek bars get
                // the same range so either one can show the position.
                fragment.binding.seekbar.max = player.duration.toInt()
                fragment.binding.llOperateLand.seekbar.max = player.duration.toInt()
                player.play()
                fragment.playbackViewModel.setPlayingState(0)
                // The poller is stored in fragment.pendingTask before it is posted, so the
                // fragment keeps a reference to the task that first runs 10 ms later.
                PlaybackPositionPoller(fragment, player).apply {
                    fragment.pendingTask = this
                }.also {
                    fragment.mainHandler.postDelayed(it, 10)
                }
                fragment.resumePlayers()
                fragment.playbackViewModel.loadingLive.value = false
            }

            // ENDED sets playing state 2, where READY sets 0; any other state changes nothing
            // beyond the log entry above.
            Player.STATE_ENDED -> {
                fragment.playbackViewModel.setPlayingState(2)
            }
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        Log.i(TAG, "onPlayerError: ${error.errorCodeName}")
        runBlock {
            LogFileManager.get().putLog(
                "playback_player",
                mapOf(
                    "sn: " to fragment.playbackViewModel.deviceConfig?.deviceSn,
                    "time" to fragment.formatFullDateTime(
                        fragment.playbackViewModel.eventHistoryLive.value.payload?.start_time
                            ?: 0L,
                        Locale.getDefault()
                    ),
                    "play status: " to "onPlayerError"
                ).toString()
            )
            // The cached event data is dropped, and the current event history value is passed back
            // to the view model before the error views are posted.
            val playbackCacheManager = PlaybackCacheManager.getInstance()
            playbackCacheManager?.deleteEventCache()
            fragment.playbackViewModel.setEventHistory(fragment.playbackViewModel.eventHistoryLive.value)
            post(PlayerErrorViewsAction(fragment))
        }
    }

    override fun onVideoSizeChanged(videoSize: VideoSize) {
        Log.d("VideoSize", "视频的原始尺寸是: ${videoSize.width} x ${videoSize.height}")
    }
}

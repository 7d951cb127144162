/*
 * Switches PlaybackFragment from the live texture views to ExoPlayer playback that starts at
 * seekTime. It returns early when LOCAL playback has no ready cache. Otherwise it closes any open
 * P2P connection and swaps which views are visible. It then builds a main player and, when dual
 * view is on, a deputy player that reuses the same renderers factory. In P2P mode it finally
 * starts a sync loop on the main thread. Both players are stored on the fragment as mainPlayer and
 * subPlayer.
 */
package com.valvodex.devices.fragment

import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import androidx.media3.common.BasePlayer
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import com.valvodex.baseuslibrary.extension.logTag
import com.valvodex.modular.http.bean.PlayMode
import com.google.common.collect.ImmutableList
import com.xm.sdk.playback_cache.PlaybackCacheManager
import com.xm.xm_log_lib.LogFileManager
import java.util.Locale

class PlayMp4WithTimeRunnable(
    private val fragment: PlaybackFragment,
    private val seekTime: Int
) : Runnable {
    override fun run() {
        Log.i(
            fragment.logTag(),
            "playMp4WithTime: ${fragment.playbackViewModel.isCacheReady()}$seekTime"
        )
        // The cache check applies only in LOCAL mode: it posts 0 to playMp4Live and returns before
        // any view or player is touched.
        if (!fragment.playbackViewModel.isCacheReady() && fragment.playbackViewModel.playMode == PlayMode.LOCAL) {
            fragment.playbackViewModel.playMp4Live.value = 0
            return
        }
        val model = fragment.playbackViewModel
        // closeP2p runs only from the disconnect callback, so the session is closed after the
        // disconnect has finished.
        model.connectStateController?.let { controller ->
            controller.disconnect(Runnable { model.closeP2p(controller, false) })
        }
        fragment.binding.playerView.visibility = View.VISIBLE
        fragment.binding.layoutLiveRootZoom.setCurZoomView(fragment.binding.playerView)
        fragment.binding.subPlayerView.visibility = View.VISIBLE
        fragment.binding.layoutLiveRootZoom2.setCurZoomView(fragment.binding.subPlayerView)
        fragment.binding.textureView.visibility = View.GONE
        fragment.binding.subMovieView.visibility = View.GONE
        // Extension decoders are preferred, and decoder fallback lets another decoder be tried if
        // the first one fails to initialise. The same factory also builds the deputy player.
        val factory = DefaultRenderersFactory(fragment.requireContext())
            .setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER)
            .setEnableDecoderFallback(true)
        val player = ExoPlayer.Builder(fragment.requireContext(), factory).build()
        fragment.binding.playerView.player = player
        // M3U8 mode plays a fixed HLS address. Other modes play the cached main attachment file,
        // or an empty URI when the cache manager or its bean is null.
        val path = if (fragment.playbackViewModel.playMode == PlayMode.M3U8) {
            "https://demo.unified-streaming.com/k8s/features/stable/video/tears-of-steel/tears-of-steel.ism/.m3u8"
        } else {
            PlaybackCacheManager.getInstance()?.mainAttachBean?.file ?: ""
        }
        Log.i(fragment.logTag(), "playMp4WithTime: $path")
        LogFileManager.get().putLog("playback_player", mapOf(
            "sn" to fragment.playbackViewModel.deviceConfig?.deviceSn,
            "time" to fragment.formatFullDateTime((fragment.playbackViewModel.eventHistoryLive.value.payload?.start_time ?: 0L), Locale.getDefault()),
            "url" to path
        ).toString())
        val mediaItem = MediaItem.fromUri(path)
        player.setMediaItems(ImmutableList.of(mediaItem))
        // The volume follows the speaker toggle, 1.0 when it is on and 0.0 when muted, so the
        // player starts in the same audio state as the UI.
        player.setVolume(if (fragment.playbackViewModel.speakerLive.value) 1.0f else 0.0f)
        // Loading is flagged before prepare, and PlaybackPlayerListener is attached before prepare
        // so it receives the player's events from the start.
        fragment.playbackViewModel.loadingLive.value = true
        player.addListener(PlaybackPlayerListener(player, fragment))
        player.prepare()
        // 5: seek within the current media item
        player.seekTo(seekTime.toLong())
        fragment.mainPlayer = player
        // The deputy player repeats the main setup using the deputy attachment file. It gets a
        // PlaybackLoopListener instead and does not set the loading flag.
        if (fragment.playbackViewModel.isDualLive.value) {
            val deputyPlayer = ExoPlayer.Builder(fragment.requireContext(), factory).build()
            fragment.binding.subPlayerView.player = deputyPlayer
            val deputyPath = if (fragment.playbackViewModel.playMode == PlayMode.M3U8) {
                "https://demo.unified-streaming.com/k8s/features/stable/video/tears-of-steel/tears-of-steel.ism/.m3u8"
            } else {
                PlaybackCacheManager.getInstance()?.deputyAttachBean?.file ?: ""
            }
            val deputyMediaItem = MediaItem.fromUri(deputyPath)
            deputyPlayer.setMediaItems(ImmutableList.of(deputyMediaItem))
            deputyPlayer.setVolume(if (fragment.playbackViewModel.speakerLive.value) 1.0f else 0.0f)
            deputyPlayer.addListener(PlaybackLoopListener(deputyPlayer))
            deputyPlayer.prepare()
            deputyPlayer.seekTo(seekTime.toLong())
            fragment.subPlayer = deputyPlayer
        }
        // Only P2P mode posts PlayerSyncRunnable to the main looper, and the runnable is handed
        // the same handler it was posted on.
        if (fragment.playbackViewModel.playMode == PlayMode.P2P) {
            val handler = Handler(Looper.getMainLooper())
            handler.post(PlayerSyncRunnable(fragment, handler))
        }
    }
}

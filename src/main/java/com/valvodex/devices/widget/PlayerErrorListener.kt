/*
 * Listens to a media3 player for errors, readiness and video size. On an error it logs the code
 * name and runs PlaybackCacheCleaner in the background, which clears cached events and then
 * switches the view to its texture views. The other callbacks only log.
 */
package com.valvodex.devices.widget

import android.util.Log

import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.VideoSize

import com.valvodex.baseuslibrary.extension.logTag
import com.valvodex.baseuslibrary.extension.runInBackground

class PlayerErrorListener(private val player: CustomVideoPlayer): Player.Listener {
    override fun onPlayerError(error: PlaybackException) {
        Log.i(this.logTag(), "onPlayerError: ${error.errorCodeName}")
        this.runInBackground(PlaybackCacheCleaner(player))
    }

    override fun onPlaybackStateChanged(state: Int) {
        if (state == Player.STATE_READY) {
            Log.d(this.logTag(), "onPlaybackStateChanged: STATE_READY")
        }
    }

    override fun onVideoSizeChanged(videoSize: VideoSize) {
        Log.d("VideoSize", "视频的原始尺寸是: ${videoSize.width} x ${videoSize.height}")
    }
}

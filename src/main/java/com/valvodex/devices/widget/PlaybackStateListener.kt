/*
 * A Player listener that logs only when playback reaches STATE_READY and ignores every other
 * state.
 */
package com.valvodex.devices.widget

import android.util.Log
import androidx.media3.common.Player
import com.valvodex.baseuslibrary.extension.logTag

internal class PlaybackStateListener: Player.Listener {
    override fun onPlaybackStateChanged(state: Int) {
        if (state == Player.STATE_READY) {
            Log.d(this.logTag(), "onPlaybackStateChanged: STATE_READY")
        }
    }
}

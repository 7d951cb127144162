package com.valvodex.devices.widget

import androidx.media3.common.Player

/**
 * Reacts only to Player.STATE_READY. All other states are ignored.
 */
internal class PlaybackStateListener: Player.Listener {
    override fun onPlaybackStateChanged(state: Int) {
        if (state == Player.STATE_READY) {
            throw NullPointerException()
        }
    }
}

/*
 * Once the player is prepared, marks the PlayHolder as prepared, posts InitMediaPreparedCallback
 * for it, and then hands the player to its onPrepare callback.
 */
package com.valvodex.setting

import android.media.MediaPlayer
import com.valvodex.modular.utils.post

class PlayHolderPreparedListener(private val playHolder: VideoPlayerFragment.PlayHolder): MediaPlayer.OnPreparedListener {
    override fun onPrepared(mediaPlayer: MediaPlayer) {
        with(playHolder){
            isPrepared = true
            post(InitMediaPreparedCallback(playHolder))
            onPrepare.invoke(mediaPlayer)
        }
    }

}

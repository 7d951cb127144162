/*
 * When playback ends, marks the PlayHolder as not prepared, posts InitMediaCompletionCallback for
 * it, and then hands the player to its onComplete callback.
 */
package com.valvodex.setting

import android.media.MediaPlayer
import com.valvodex.modular.utils.post

class PlayHolderCompletionListener(private val playHolder: VideoPlayerFragment.PlayHolder): MediaPlayer.OnCompletionListener {
    override fun onCompletion(mediaPlayer: MediaPlayer) {
        with(playHolder){
            isPrepared = false
            post(InitMediaCompletionCallback(playHolder))
            onComplete.invoke(mediaPlayer)
        }
    }

}

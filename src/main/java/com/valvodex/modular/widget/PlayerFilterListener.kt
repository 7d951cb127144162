/*
 * Handles decoder callbacks for an XmPlayerView. Codec notifications reset the speaker from the
 * mute flag and move the view model's play state. Each used video frame updates both progress bars
 * and the view model with the time since a baseline timestamp, which is kept in the player view's
 * lastCacheTime. Recorded audio is only logged, and the other callbacks are empty.
 */
package com.valvodex.modular.widget

import android.util.Log
import com.valvodex.baseuslibrary.extension.logTag
import com.valvodex.baseuslibrary.utils.DateUtil
import com.valvodex.component.xm.manager.P2PManager
import com.valvodex.devices.fragment.RequestErrorHandler
import com.valvodex.modular.utils.AppLog
import com.valvodex.modular.utils.post
import com.jalvivia.sdk.frame.AudioFrame
import com.jalvivia.sdk.frame.FrameAV
import com.jalvivia.sdk.frame.VideoFrame
import com.jalvivia.sdk.interfaces.AVFilterListener

class PlayerFilterListener(
    private val playerView: XmPlayerView
) : AVFilterListener {
    override fun onAudioFrameUsed(audioFrame: FrameAV) {
    }

    override fun onAudioRecordData(audioFrame: AudioFrame) {
        RequestErrorHandler.logWithIndex("onAudioRecordData: ", audioFrame.AudioDB,3,logTag())
    }

    override fun onCodecNotify(notifyCode: Int, codecInfo: Any?) {
        Log.i(logTag(),"onCodecNotify: $notifyCode")
        // The speaker is set again on every notify. It gets true only when isMute is false;
        // a null view model or state gives false.
        P2PManager.movieController?.setSpeaker(playerView.viewModel?.isMute?.get() == false)
        // Code 101 sets play state 0 and shows the playing mask through post. Code 2001 sets play
        // state 2. Other codes change only the speaker.
        when(notifyCode) {
            101 ->{
                playerView.viewModel?.playState?.set(0)
                post {
                    playerView.binding.maskView.showPlaying()
                }
            }
            2001 ->{
                playerView.viewModel?.playState?.set(2)
            }
        }
    }

    override fun onLastFrameRgbData(
        rbgData: IntArray,
        width: Int,
        height: Int, duration: Boolean
    ) {

    }

    override fun onResetDecode(flag: Int) {

    }

    override fun onVideoFrameUsed(videoFrame: VideoFrame) {
        // A value of -1 means there is no baseline yet. Only a frame numbered 10 or lower can set
        // it, so until then higher-numbered frames update nothing.
        if (playerView.lastCacheTime == -1L){
            if (videoFrame.frameNumber <= 10){
                playerView.lastCacheTime = videoFrame.frameTimeStamp
            }
        }else {
            // Elapsed time is the frame timestamp minus the baseline. For example, 15000 - 12000
            // gives 3000, in the timestamps' own units.
            val resultTime = videoFrame.frameTimeStamp - playerView.lastCacheTime
            AppLog.log(Log.INFO,logTag(), "onVideoFrameUsed: ${videoFrame.frameTimeStamp}----" +
                    "${playerView.lastCacheTime}---${videoFrame.frameNumber}")
            DateUtil.formatDuration(resultTime)
            // toInt narrows the Long difference for the two seek bars, while the view model
            // receives the full Long.
            playerView.binding.progressSeekBar.progress = resultTime.toInt()
            playerView.binding.operateLandBinding?.playProgress?.progress = resultTime.toInt()
            playerView.viewModel?.progress?.set(resultTime)
        }
    }

}

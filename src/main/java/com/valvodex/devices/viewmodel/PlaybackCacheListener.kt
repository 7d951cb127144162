/*
 * Receives chunks read back from the playback cache and converts them into frames for
 * viewModel.dualSplicingHelper. onRead splits chunks by type into audio FrameAV or video
 * VideoFrame objects and copies the timing and format fields from the header, using 0 for any
 * missing field. onReadOver deletes the event cache only after a complete read and then always
 * closes the helper's input with the same flag. If dualSplicingHelper is null, frames are dropped
 * and the end signal is lost, while the cache deletion still happens.
 */
package com.valvodex.devices.viewmodel

import android.util.Log
import com.valvodex.baseuslibrary.extension.logTagOf
import com.valvodex.devices.fragment.RequestErrorHandler
import com.valvodex.modular.utils.AppLog
import com.xm.sdk.playback_cache.PlaybackCacheManager
import com.xm.sdk.playback_cache.listener.OnCacheReadListener
import com.xm.sdk.struct.stream.AVStreamHeader
import com.jalvivia.sdk.frame.FrameAV
import com.jalvivia.sdk.frame.VideoFrame

internal class PlaybackCacheListener(
    private val viewModel: PlaybackViewModel
) : OnCacheReadListener {

    override fun onStart() {
        AppLog.log(Log.DEBUG, logTagOf(viewModel), "PlaybackCacheManager onStart")
    }

    override fun onRead(type: Int, data: ByteArray?, header: AVStreamHeader?) {
        RequestErrorHandler.logWithIndex("onRead: ", type, 4, logTagOf(viewModel))
        // Type 0 carries audio, every other type carries video
        if (type == 0) {
            val frameAv = FrameAV()
            // Frame model 18 maps to frame type 1 and 16 maps to 0; any other model, or a null
            // header, leaves the frame type unset here.
            if (header?.m_VideoFrameModel == 18) {
                frameAv.setFrameType(1)
            } else if (header?.m_VideoFrameModel == 16) {
                frameAv.setFrameType(0)
            }
            frameAv.setFrameData(data)
            // A null header gives timestamp 0, so such frames all share the same time.
            frameAv.setFrameTimeStamp(header?.m_TimeStamp ?: 0L)
            viewModel.dualSplicingHelper?.putAudio(frameAv)
        } else {
            // Each video field falls back to 0 when the header is null, and the raw bytes are
            // passed on as-is, even if null.
            val video = VideoFrame()
            video.setBuff(data)
            video.setFrameRate(header?.m_AVFrameRate ?: 0)
            video.setFrameTimeStamp(header?.m_TimeStamp ?: 0L)
            video.setFrameModel(header?.m_FrameType ?: 0)
            video.setStreamType(header?.m_stream_type ?: 0)
            video.setFrameNumber(header?.m_FrameNum ?: 0)
            viewModel.dualSplicingHelper?.putVideo(video)
        }
    }

    override fun onReadOver(complete: Boolean) {
        RequestErrorHandler.logFlagged("onReadOver: ", complete, 4, logTagOf(viewModel))
        // An incomplete read keeps the event cache, so it is still there for a later read.
        if (complete) {
            PlaybackCacheManager.getInstance()?.deleteEventCache()
        }
        viewModel.dualSplicingHelper?.endInput(complete)
    }
}

/*
 * Receives chunks read back from the playback cache and builds an SDK frame object from each one
 * and its stream header. When reading finishes, it deletes the cache only if it was an event
 * cache.
 */
package com.valvodex.modular.widget

import com.xm.sdk.playback_cache.PlaybackCacheManager
import com.xm.sdk.playback_cache.listener.OnCacheReadListener
import com.xm.sdk.struct.stream.AVStreamHeader
import com.jalvivia.sdk.frame.FrameAV
import com.jalvivia.sdk.frame.VideoFrame

class PlaybackCacheReadListener(
    private val playerView: XmPlayerView
) : OnCacheReadListener {

    override fun onStart() {
    }

    override fun onRead(type: Int, data: ByteArray?, header: AVStreamHeader?) {
        // Type 0 builds a FrameAV; any other type builds a VideoFrame filled from the header
        // fields.
        if (type == 0) {
            val frameAV = FrameAV()

            // Model 18 maps to frame type 1 and 16 to type 0; any other model, or a null header,
            // leaves the type unset.
            if (header?.m_VideoFrameModel == 18) {
                frameAV.setFrameType(1)
            } else if (header?.m_VideoFrameModel == 16) {
                frameAV.setFrameType(0)
            }

            frameAV.setFrameData(data)
            // A null header yields 0 for every header-derived value here and below.
            frameAV.setFrameTimeStamp(header?.m_TimeStamp ?: 0L)
        } else {
            val videoFrame = VideoFrame()
            videoFrame.setBuff(data)
            videoFrame.setFrameRate(header?.m_AVFrameRate ?: 0)
            videoFrame.setFrameTimeStamp(header?.m_TimeStamp ?: 0L)
            videoFrame.setFrameModel(header?.m_FrameType ?: 0)
            videoFrame.setStreamType(header?.m_stream_type ?: 0)
            videoFrame.setFrameNumber(header?.m_FrameNum ?: 0)
        }

    }

    override fun onReadOver(isEventCache: Boolean) {
        // 表示当前本地缓存已播放结束
        if (isEventCache) {
            PlaybackCacheManager.getInstance()?.deleteEventCache()
        }
    }
}

/*
 * Receives the P2P stream callbacks for device record playback and feeds them into the shared P2P
 * pipeline. When connecting starts, it asks the stream controller to play the record named by the
 * view's history entry. Video and audio frames are then wrapped in the SDK's frame objects, passed
 * to the P2P movie controller for decoding and copied into the playback cache. A push result of
 * 101 closes the cache and starts the view's end handling. A playback result that carries a token
 * is kept on the view.
 */
package com.valvodex.modular.widget

import android.util.Log
import com.valvodex.baseuslibrary.extension.logTag
import com.valvodex.component.xm.manager.P2PManager
import com.valvodex.modular.utils.AppLog
import com.valvodex.modular.utils.post
import com.xm.sdk.bean.p2p.P2PInfo
import com.xm.sdk.interfaces.av.StreamListener
import com.xm.sdk.playback_cache.PlaybackCacheManager
import com.xm.sdk.struct.stream.AVStreamHeader
import com.jalvivia.sdk.XmMovieViewController
import com.jalvivia.sdk.frame.FrameAV
import com.jalvivia.sdk.frame.VideoFrame
import org.json.JSONException
import org.json.JSONObject

class XmPlayerViewStreamListener(
    private val playerView: XmPlayerView
) : StreamListener() {

    /**
     * Wall-clock milliseconds of the last video frame that came at least one second after the
     * previous stamp.
     */
    private var lastReportTime: Long = 0
    /**
     * Type from the last I-frame that reset the codec. It starts at 0, so the first nonzero type
     * always triggers a reset.
     */
    private var lastVideoType: Int = 0

    override fun onStartConnect(data: JSONObject?) {
        super.onStartConnect(data)
        val info = "P2P Connect Info ：data=$data"
        AppLog.log(Log.DEBUG, logTag(), info)
        val sessionInfo: P2PInfo? = P2PManager.streamCtrl?.sessionInfo
        val buffer = StringBuffer()
        if (sessionInfo == null) {
            buffer.append("unknown")
        } else {
            // Mode 0 is labelled p2p and any other mode is labelled relayed. Each address is
            // written with its port on its own line.
            buffer
                .append("mode:" + sessionInfo.mode + if (sessionInfo.mode == 0) " [p2p]" else " [转发]")
                .append("\n")
                .append("本地:" + sessionInfo.localAddress + ":" + sessionInfo.localAddressPort)
                .append("\n")
                .append("远程:" + sessionInfo.remoteAddress + ":" + sessionInfo.remoteAddressPort)
                .append("\n")
                .append("Wan:" + sessionInfo.wanAddress + ":" + sessionInfo.wanAddressPort)
        }
        val xmStreamComCtrl = P2PManager.streamCtrl
        if (xmStreamComCtrl != null) {
            // Folder and name come from the view's history entry, and either may be null when no
            // entry is set.
            xmStreamComCtrl.playDeviceRecordVideo(
                playerView.historyBean?.payload?.folder, playerView.historyBean?.payload?.name, 1, 0
            )
        }
    }

    override fun onConnectfailed(streamId: Int) {
        Log.i(logTag(), "onConnectfailed: $streamId")
    }

    override fun onStartVideoStreamProcResult(jsonObject: JSONObject) {
        super.onStartVideoStreamProcResult(jsonObject)
    }

    override fun onPushCmdRet(ret: Int, jsonObject: JSONObject)
    {
        Log.i(logTag(), "onPushCmdRet: $ret")
        // Only ret 101 has an effect. It marks the cache finished, starts the view's end thread in
        // dual mode and then posts StreamPushCmdRetAction.
        if (ret == 101) {
            val playbackCacheManager: PlaybackCacheManager? = PlaybackCacheManager.getInstance()
            if (playbackCacheManager != null) {
                playbackCacheManager.setCacheOver()
            }
            if (playerView.isDual) {
                playerView.startEndThread()
            }
            post(StreamPushCmdRetAction(playerView))
        }
    }


    override fun onVideoDataAVStreamHeader(
        bytes: ByteArray,
        len: Int,
        avStreamHeader: AVStreamHeader
    ) {
        super.onVideoDataAVStreamHeader(bytes, len, avStreamHeader)
        // When playback_Interception returns true for the header's sub-header, the frame is
        // neither decoded nor cached.
        val playback: Boolean = playerView.playback_Interception(avStreamHeader.mSubHead)
        if (!playback) {
            val timeStamp = System.currentTimeMillis()
            // Advances the stamp at most once per second. For example, frames at 1000, 1500 and
            // 2100 ms update it at 1000 and at 2100.
            if (timeStamp - lastReportTime >= 1000) {
                lastReportTime = timeStamp
            }

            // Wraps the incoming bytes together with the header's rate, timestamp, frame type,
            // stream type and frame number.
            val videoFrame = VideoFrame()
            videoFrame.buff = bytes
            videoFrame.frameRate = avStreamHeader.m_AVFrameRate
            videoFrame.frameTimeStamp = avStreamHeader.m_TimeStamp.toLong()
            videoFrame.frameModel = avStreamHeader.m_FrameType
            videoFrame.streamType = avStreamHeader.m_stream_type.toInt()
            videoFrame.frameNumber = avStreamHeader.m_FrameNum


            // The codec can switch only for headers whose mIFrameInfo has a nonzero videoType, and
            // only when that type differs from the last one. This gives one decoder reset per
            // change.
            if (avStreamHeader.mIFrameInfo != null && avStreamHeader.mIFrameInfo.videoType != 0) {
                if (avStreamHeader.mIFrameInfo.videoType != lastVideoType) {
                    Log.i(logTag(), "解码类型: " + avStreamHeader.mIFrameInfo.videoType)
                    //1是H264，其余按H265
                    var codec = "H265"
                    if (avStreamHeader.mIFrameInfo.videoType == 1) {
                        codec = "H264"
                    } else if (avStreamHeader.mIFrameInfo.videoType == 2) {
                        codec = "H265"
                    }
                    val movieController: XmMovieViewController? = P2PManager.movieController
                    movieController?.resetCodec(codec)
                    // The type is recorded even when no movie controller exists, so a controller
                    // created later is not reset until the type changes again.
                    lastVideoType = avStreamHeader.mIFrameInfo.videoType
                }
            }
            val movieController: XmMovieViewController? = P2PManager.movieController
            // The frame is fed in after any codec reset, so it reaches a decoder set up for its
            // type.
            movieController?.inputVideoFrame(videoFrame)


            val playbackCacheManager: PlaybackCacheManager? = PlaybackCacheManager.getInstance()
            // Each accepted frame is cached as well as decoded. The cache is closed in
            // onPushCmdRet when ret is 101.
            playbackCacheManager?.putVideo(bytes, avStreamHeader)
            if (!playerView.isDual) {
                Log.i(logTag(), "calDownloadProgress: " + avStreamHeader.m_TimeStamp)
            }
        }
    }

    override fun onAudioDataAVStreamHeader(bytes: ByteArray, len: Int, avStreamHeader: AVStreamHeader) {
        super.onAudioDataAVStreamHeader(bytes, len, avStreamHeader)
        val frameAV: FrameAV = FrameAV()
        // Model 18 gives frameType 1 and model 16 gives frameType 0. Any other value leaves the
        // FrameAV default.
        if (avStreamHeader.m_VideoFrameModel == 18) {
            frameAV.frameType = 1
        } else if (avStreamHeader.m_VideoFrameModel == 16) {
            frameAV.frameType = 0
        }
        frameAV.frameData = bytes
        frameAV.frameTimeStamp = avStreamHeader.m_TimeStamp.toLong()
        val movieController: XmMovieViewController? = P2PManager.movieController
        movieController?.InputMediaAudio(frameAV)
        val playbackCacheManager: PlaybackCacheManager? = PlaybackCacheManager.getInstance()
        // Audio is cached on every call, with no interception check. Its arguments are ordered
        // header first, the reverse of putVideo.
        playbackCacheManager?.putAudio(avStreamHeader, bytes)
    }

    override fun onPlayDeviceRecordVideoProcResult(resultData: JSONObject?) {
        super.onPlayDeviceRecordVideoProcResult(resultData)
        Log.i(logTag(), "onPlayDeviceRecordVideoProcResult: $resultData")
        if (resultData != null) {
            // A missing result key throws JSONException, which is caught, so result becomes null
            // and nothing is logged as a failure.
            val result: String? = try {
                resultData.getString("result")
            } catch (e: JSONException) {
                e.printStackTrace()
                null
            }
            if (result == "fail") {
                AppLog.debugNullable(resultData.toString())
            }
            // Any response holding a token replaces recordPlayInfo, even when result is fail.
            if (resultData.has("token")) {
                playerView.recordPlayInfo = resultData
            }

        }
    }

}

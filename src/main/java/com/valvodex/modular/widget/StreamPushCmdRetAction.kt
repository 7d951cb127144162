/*
 * Acts as a no-argument action that, once the playback cache reports completion, converts the
 * cached event into an MP4 file. It uses an XmMp4ParserHelper that is first initialised with the
 * MP4 path and two .fig paths, then given a callback, and only then started. Success increments
 * the player view's completedCallbacks count and marks the main attachment with status 1 and the
 * MP4 path. Failure resets its status to 0.
 */
package com.valvodex.modular.widget

import android.util.Log
import com.valvodex.baseuslibrary.extension.runAction
import com.xm.sdk.playback_cache.PlaybackCacheManager
import com.jalvivia.codec.VideoRotate
import com.jalvivia.sdk.bean.XmMp4ParserHelper
import com.jalvivia.sdk.interfaces.XmMp4ParserCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class StreamPushCmdRetAction(
    private val playerView: XmPlayerView
) : () -> Unit {
    override fun invoke() {
        val streamCacheManager = PlaybackCacheManager.getInstance()
        // Nothing happens when there is no manager instance or the cache is not yet complete.
        if (streamCacheManager != null && streamCacheManager.isCacheComplete()) {
            val _parser = XmMp4ParserHelper()
            // All three paths share the folder mp4CachePathDir/cusEventId. For example, dir /c, id
            // 7 and name a.mp4 give /c/7/a.mp4.
            val mp4OutputName = playerView.mp4CachePathDir + "/" +
                    playerView.cusEventId + "/" + playerView.cacheMp4Name

            val mp4OutputN = playerView.mp4CachePathDir + "/" +
                    playerView.cusEventId + "/" + "video_main.fig"

            val mp4OutputNa = playerView.mp4CachePathDir + "/" +
                    playerView.cusEventId + "/" + "audio.fig"
            _parser.init(
                mp4OutputName, mp4OutputN,
                mp4OutputNa,
                VideoRotate.ROTATE_0
            )
            _parser.setVideoPackagedListener(object : XmMp4ParserCallback {

                override fun onStart() {
                    Log.i("zzz", "onStart: ")
                }

                override fun onSucceed() {
                    playerView.completedCallbacks++
                    CoroutineScope(Dispatchers.Main).launch {
                        checkPackagedState()
                    }
                    Log.i("zzz", "onSucceed: ")
                    PlaybackCacheManager.getInstance()?.getMainAttachBean()?.setStatus(1)
                    PlaybackCacheManager.getInstance()?.getMainAttachBean()?.setFile(mp4OutputName) // 主码流视频转换后的 mp4 路径
                }

                override fun onFail(e: java.lang.Exception?) {
                    Log.i("zzz", "onFail: $e")
                    //封包失败，将封包状态设置为未封包状态。
                    runAction {
                        val mainAttachBean = PlaybackCacheManager.getInstance()
                            ?.getMainAttachBean()
                        mainAttachBean?.setStatus(0)
                    }
                }
            })
            _parser.startParser(
                false
            )
        }
    }
}

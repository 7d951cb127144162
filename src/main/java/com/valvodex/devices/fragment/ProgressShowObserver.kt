/*
 * Turns a show-progress signal into a download: the download icon is swapped for a progress bar,
 * then either the playback cache is read or an M3U8 stream is converted by the helper. State is
 * shared through the fragment's playbackViewModel and binding. In cache mode a complete cache
 * jumps straight to 100 and state 2. Outside cache mode the helper runs on the IO dispatcher, and
 * a failure from either the listener or a thrown exception restores the icon through
 * downloadFailed.
 */
package com.valvodex.devices.fragment

import android.util.Log
import android.view.View
import com.valvodex.baseuslibrary.extension.TAG
import com.valvodex.modular.utils.AppLog
import com.valvodex.modular.widget.ProgressChangeListener
import com.xm.sdk.playback_cache.PlaybackCacheManager
import com.jalvivia.m3u8.M3U8ToMp4Helper
import com.jalvivia.m3u8.OnM3U8Listener
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class ProgressShowObserver(
    private val fragment: StreamPlaybackFragment
) : (Boolean) -> Unit {

    override fun invoke(isShowProgress: Boolean) {
        // Both conditions must hold: false or a repeated true signal does nothing, and so does a
        // downloadingState that is true or null.
        if (isShowProgress && fragment.playbackViewModel.downloadingState().value == false) {
            fragment.playbackViewModel.showProgressState.setValue(true)
            fragment.binding.layoutInfoIcon.ivDownload.setVisibility(View.INVISIBLE)
            fragment.binding.layoutInfoIcon.downloadProgress.setVisibility(View.VISIBLE)
            // State 1 is set before the branch below, so it stays 1 unless the cache turns out to
            // be complete (2) or the download fails (0).
            fragment.playbackViewModel.setDownloadState(1)
            // This listener only logs, and the bar's progress is changed only by the setProgress
            // call below.
            fragment.binding.layoutInfoIcon.downloadProgress.setProgressChangeListener(object :
                ProgressChangeListener {
                override fun onProgressChanged(progress: Float) {
                    AppLog.log(3, TAG, "onProgressChanged: $progress")
                }
            })
            if (fragment.playbackViewModel.cacheModeState().value == true) {
                if (fragment.playbackViewModel.isCacheComplete()) {
                    fragment.binding.layoutInfoIcon.downloadProgress.setProgress(100f)
                    fragment.playbackViewModel.setDownloadState(2)
                } else if (fragment.playbackViewModel.isCacheReady) {
                    val xmPlaybackCacheManager = PlaybackCacheManager.getInstance()
                    // With a null manager the safe call skips the read, and nothing else changes.
                    xmPlaybackCacheManager?.startRead(2000)
                }
            } else {
                downloadM3U8()
            }
        }
    }

    private fun downloadM3U8() {
        Log.i(fragment.TAG, "downloadM3U8: 下载...")
        // The view lifecycle scope on the IO dispatcher keeps the download call off the main thread.
        fragment.viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            Log.i(TAG, "downloadM3U8: 下载开始")
            val ffmpeg = M3U8ToMp4Helper()
            try {
                // 在主线程安全设置监听器
                withContext(Dispatchers.Main) {
                    ffmpeg.setOnM3U8Listener(object : OnM3U8Listener {
                        override fun onSucceed(filePath: String) {
                            Log.i(TAG, "downloadM3U8: 下载成功")
                        }

                        override fun onFail(exception: java.lang.Exception) {
                            Log.i(TAG, "downloadM3U8: 下载失败${exception.message}")
                            downloadFailed()
                        }

                        override fun onProgress(progress: Int) {
                            Log.i(TAG, "downloadM3U8 下载进度: ${progress}%")
                        }
                    })
                }
                // This runs on the IO dispatcher only after the listener is set on Main, so onFail
                // can report failures. A thrown exception goes to the catch below instead.
                ffmpeg.startDownLoadM3u8(
                    "https://demo.unified-streaming.com/k8s/features/stable/video/tears-of-steel/tears-of-steel.ism/.m3u8",
                    fragment.playbackViewModel.downloadSavePath()
                )
            } catch (e: Exception) {
                println("协程错误: ${e.message}")
                Log.i(TAG, "downloadM3U8 错误: ${e.message}%")
                downloadFailed()
            }
        }
    }

    /**
     * A failed download takes the progress bar away and shows the download button again, state 0,
     * so the user can try again.
     */
    private fun downloadFailed() {
        // Posting to the view moves the UI work to the main thread, because this is called from
        // the IO coroutine and from a listener callback running on a thread the caller does not
        // control.
        fragment.binding.layoutInfoIcon.downloadProgress.post {
            fragment.playbackViewModel.showProgressState.setValue(false)
            fragment.binding.layoutInfoIcon.downloadProgress.setVisibility(View.GONE)
            fragment.binding.layoutInfoIcon.ivDownload.setVisibility(View.VISIBLE)
            fragment.playbackViewModel.setDownloadState(0)
        }
    }
}

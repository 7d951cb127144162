/*
 * Reacts to a show signal by starting an export of the playback video and driving the portrait
 * download progress bar. In dual live mode it either marks an already saved file as done or asks
 * the cache manager to start reading. Otherwise it launches an IO coroutine that converts an M3U8
 * stream to an MP4 at playbackDir/eventKey/mp4FileName. Download state is set to 1 when the bar
 * appears, to 2 once the file or cache is complete, and back to 0 by downloadFailed.
 */
package com.valvodex.devices.fragment

import android.util.Log
import android.view.View
import com.valvodex.baseuslibrary.extension.logTag
import com.valvodex.modular.utils.AppLog
import com.valvodex.modular.widget.ProgressChangeListener
import com.xm.sdk.playback_cache.PlaybackCacheManager
import com.jalvivia.m3u8.M3U8ToMp4Helper
import com.jalvivia.m3u8.OnM3U8Listener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LoadingToggleListener(private val fragment: PlaybackFragment) : (Boolean) -> Unit {
    override fun invoke(show: Boolean) {
        // Runs only for true while the loading view is not visible; a false value, or a repeat
        // while loading shows, does nothing.
        if (show && fragment.mBinding.loading.visibility != View.VISIBLE) {
            fragment.playbackViewModel.isExportLive.value = true
            fragment.mBinding.llOperatePortrait.ivDownload.visibility = View.INVISIBLE
            val downloadProgress = fragment.mBinding.llOperatePortrait.downloadProgress
            downloadProgress.visibility = View.VISIBLE
            fragment.playbackViewModel.setDownloadState(1)

            // The progress listener only logs each value; it changes no state.
            fragment.mBinding.llOperatePortrait.downloadProgress.setProgressChangeListener(object : ProgressChangeListener {
                override fun onProgressChanged(progress: Float) {
                    AppLog.log(Log.DEBUG, this.logTag(), "onProgressChanged: $progress")
                }
            })

            if (fragment.playbackViewModel.isDualLive.value) {
                if (fragment.playbackViewModel.hasPlaybackFile()) {
                    // 已下载，直接显示下载成功
                    fragment.mBinding.llOperatePortrait.downloadProgress.setProgress(100f)
                    fragment.playbackViewModel.setDownloadState(2)

                } else if (fragment.playbackViewModel.cacheComplete) {
                    PlaybackCacheManager.getInstance()?.startRead(2000L)
                }
            } else {
                android.util.Log.i(fragment.logTag(), "downloadM3U8: 下载...")
                // A fresh IO scope is created on each call; it has no parent job, so nothing here
                // cancels it.
                CoroutineScope(Dispatchers.IO).launch {
                    android.util.Log.i(this.logTag(), "downloadM3U8: 下载开始")
                    val m3U8ToMp4Helper = M3U8ToMp4Helper()
                    try {
                        // The listener is attached on the main thread before the download call
                        // below starts on the IO thread.
                        withContext(Dispatchers.Main) {
                            m3U8ToMp4Helper.setOnM3U8Listener(object : OnM3U8Listener {
                                override fun onSucceed(s: String) {
                                    android.util.Log.i(this.logTag(), "downloadM3U8: 下载成功")
                                }

                                override fun onFail(e: Exception) {
                                    android.util.Log.i(
                                        this.logTag(),
                                        "downloadM3U8: 下载失败${e.message}"
                                    )
                                    // Failure reaches downloadFailed both from this callback and
                                    // from the catch block below.
                                    downloadFailed()
                                }

                                override fun onProgress(i: Int) {
                                    android.util.Log.i(
                                        this.logTag(),
                                        "downloadM3U8 下载进度: $i%"
                                    )
                                }
                            })
                        }
                        android.util.Log.i(
                            this.logTag(),
                            "downloadM3U8: ${fragment.playbackViewModel.playbackDir}/${fragment.playbackViewModel.eventKey}/${fragment.playbackViewModel.mp4FileName}"
                        )

                        m3U8ToMp4Helper.startDownLoadM3u8(
                            "https://demo.unified-streaming.com/k8s/features/stable/video/tears-of-steel/tears-of-steel.ism/.m3u8",
                            "${fragment.playbackViewModel.playbackDir}/${fragment.playbackViewModel.eventKey}/${fragment.playbackViewModel.mp4FileName}"
                        )
                    } catch (e: Exception) {
                        println("协程错误: ${e.message}")
                        android.util.Log.i(this.logTag(), "downloadM3U8 错误: ${e.message}%")
                        downloadFailed()
                    }
                }
                // This check runs as soon as launch returns, without waiting for the download, so
                // it sees only the cache state at this moment.
                if (fragment.playbackViewModel.isCacheReady()) { //加载完成
                    fragment.mBinding.llOperatePortrait.downloadProgress.setProgress(100f)
                    fragment.playbackViewModel.setDownloadState(2)
                }
            }
        }
    }

    /**
     * A failed download takes the progress bar away and shows the download button again, state 0,
     * so the user can try again.
     */
    private fun downloadFailed() {
        // post moves the UI changes onto the view's thread, because callers may be running on an
        // IO thread.
        fragment.mBinding.llOperatePortrait.downloadProgress.post {
            fragment.playbackViewModel.isExportLive.value = false
            fragment.mBinding.llOperatePortrait.downloadProgress.visibility = View.GONE
            fragment.mBinding.llOperatePortrait.ivDownload.visibility = View.VISIBLE
            fragment.playbackViewModel.setDownloadState(0)
        }
    }
}

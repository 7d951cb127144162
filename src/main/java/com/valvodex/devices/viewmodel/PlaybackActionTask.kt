/*
 * Runs one PlaybackViewModel step chosen by mode: releasing caches on quit, logging a closed P2P
 * link, starting a P2P connection, or rebuilding playback for a reconnect.
 */
package com.valvodex.devices.viewmodel

import android.util.Log
import com.valvodex.baseuslibrary.extension.classTag
import com.valvodex.baseuslibrary.extension.launchAsync
import com.valvodex.baseuslibrary.extension.logTag
import com.valvodex.modular.utils.AppLog

class PlaybackActionTask(private val model: PlaybackViewModel, private val mode: Int) : Runnable {

    override fun run() {
        when (mode) {
            0 -> {
                AppLog.log(Log.DEBUG, logTag(model), "on quit release")
                model.releasePlaybackCache()
                model.dualSplicingHelper?.release()
            }

            1 -> {
                AppLog.log(
                    Log.DEBUG,
                    logTag(model),
                    "p2p closeed"
                )
            }

            2 -> {
                // A closed page cancels the connection instead, and the early return keeps
                // PlaybackP2pConnectAction from being launched.
                if (!model.isPageAlive) {
                    AppLog.log(Log.DEBUG, classTag(model), "connectP2p: 页面已关闭，取消连接")
                    model.closeConnect()
                    return
                }
                model.launchAsync(PlaybackP2pConnectAction(model))
            }

            else -> {
                // 重新连接回放
                model.setPlayingState(1)
                model.dualSplicingHelper?.release()
                model.initPlaybackCache()
                model.initDualHelper()
                model.wakeUpCamera()
            }
        }
    }
}

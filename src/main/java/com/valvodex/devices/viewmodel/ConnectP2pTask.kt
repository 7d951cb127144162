/*
 * Sets up the stream and movie-view listeners on the view model, then either reports the stored
 * error code as a connection failure or makes one more connection attempt. An attempt builds P2P
 * and device parameters from the device's platform config. It goes ahead only when the built
 * connect-dev has a non-empty sn. When the view model's cache is ready it switches to MP4 playback
 * instead of connecting. Otherwise it stores the SDK result in connectErrorCode and, for a fixed
 * set of negative codes, hands a reconnect task to connectStateController. retryCount,
 * connectErrorCode and startTimeStamp live on the view model, so their values carry over from one
 * run to the next.
 */
package com.valvodex.devices.viewmodel

import android.util.Log
import com.valvodex.baseuslibrary.extension.scopeTagOf
import com.valvodex.devices.fragment.RequestErrorHandler
import com.valvodex.modular.http.bean.History
import com.valvodex.modular.utils.AppLog
import com.blankj.utilcode.util.GsonUtils
import com.xm.sdk.bean.ParamConnectP2P
import com.xm.sdk.bean.ParamInitDev
import com.xm.xm_log_lib.LogFileManager
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.CoroutineScope

internal class ConnectP2pTask(private val viewModel: PlaybackViewModel) {

    suspend fun run(scope: CoroutineScope) {
        // Listeners are attached on every call, including the one that only reports failure.
        viewModel.streamComCtrl?.setStreamListener(viewModel.streamListener)
        viewModel.movieViewController?.setAutoFollowResolution(true)
        viewModel.movieViewController?.setFilterListener(viewModel.filterListener)
        viewModel.movieViewController?.setVideoPackagedListener(viewModel.packagedListener)
        // retryCount counts attempts. Calls with 0, 1 and 2 connect, so three attempts are made.
        // The fourth call sees 3 and emits connectErrorCode as the failure.
        if (viewModel.retryCount > 2) {
            RequestErrorHandler.logWithIndex("connectP2p: 超过5次连接失败", viewModel.retryCount, 3, scopeTagOf(scope))
            viewModel.connectFailLive.value = viewModel.connectErrorCode
        } else {
            RequestErrorHandler.logWithIndex("connectP2p: 开始连接   当前重连次数", viewModel.retryCount, 3, scopeTagOf(scope))
            // The count rises before any work is done, so an attempt that stops early, for example
            // because sn is empty, still uses up a retry.
            viewModel.retryCount++
            val paramConnectP2P = ParamConnectP2P()
            paramConnectP2P.setUdpPort(0)
            // When the config or platform is null, the fallback 122 is used; either value is
            // narrowed to a byte.
            paramConnectP2P.setConnectMode((viewModel.deviceConfig?.platform?.p2pConnect ?: 122).toByte())
            paramConnectP2P.setServiceString(viewModel.deviceConfig?.platform?.serviceString)
            paramConnectP2P.setParserIFrame(true)
            val paramInitDev = ParamInitDev()
            paramInitDev.setEnableVideo(1)
            paramInitDev.setEnableMic(1)
            val paramConnectDev = viewModel.deviceConfig?.buildConnectDev()
            AppLog.dParams("log===" + GsonUtils.toJson(paramConnectP2P))
            // With a null or empty sn nothing more happens on this run: no connection, no cache
            // playback and no failure event.
            if (!paramConnectDev?.sn.isNullOrEmpty()) {
                viewModel.startTimeStamp = -1L
                AppLog.log(Log.DEBUG, scopeTagOf(scope), "doConnectP2p: 有无缓存${viewModel.isCacheReady()}")
                AppLog.log(Log.DEBUG, scopeTagOf(scope), "doConnectP2p: 有无缓存 mp4${viewModel.isCacheReady()}")
                LogFileManager.get().putLog(
                    "playback_player",
                    mapOf(
                        "sn: " to viewModel.deviceConfig?.deviceSn,
                        "time" to LocalDateTime.ofInstant(
                            Instant.ofEpochMilli(viewModel.eventHistoryLive.value.payload?.start_time ?: 0L),
                            ZoneId.systemDefault()
                        ).let { time ->
                            // Events from today show only the time of day
                            time.format(
                                if (time.toLocalDate() == LocalDateTime.now().toLocalDate()) DateTimeFormatter.ofPattern("HH:mm")
                                else DateTimeFormatter.ofPattern("yyyy-MM-dd")
                            )
                        },
                        "isCache: " to viewModel.isCacheReady()
                    ).toString()
                )
                // A ready cache is played as MP4, the connect state is told it failed with a no-op
                // callback, and retryCount returns to 0 so a later run starts from a fresh count.
                if (viewModel.isCacheReady()) {
                    viewModel.playMp4Live.value = 0
                    viewModel.connectStateController?.onConnectFail(Runnable { })
                    viewModel.retryCount = 0
                } else {
                    // A null streamComCtrl yields 0, which is not negative, so no reconnect is
                    // triggered.
                    viewModel.connectErrorCode = viewModel.streamComCtrl?.startConnectDevice(paramConnectDev, paramConnectP2P) ?: 0
                    RequestErrorHandler.logWithIndex("connectP2p: 连接结果： ", viewModel.connectErrorCode, 3, scopeTagOf(scope))
                    if (viewModel.connectErrorCode < 0) {
                        // Only these five codes queue PlaybackActionTask with 2; any other
                        // negative code is kept and is emitted only by a later run that finds
                        // retryCount above 2.
                        if (viewModel.connectErrorCode == -24 || viewModel.connectErrorCode == -6 || viewModel.connectErrorCode == -12 || viewModel.connectErrorCode == -13 || viewModel.connectErrorCode == -3) {
                            viewModel.connectStateController?.connect(PlaybackActionTask(viewModel, 2))
                        }
                    }
                    // The session info is logged whatever the connect result was.
                    val info = viewModel.streamComCtrl?.getSessionInfo()
                    AppLog.log(Log.DEBUG, scopeTagOf(scope), "connectP2p: $info")
                }
            }
        }
    }
}

/*
 * Handles the end of one playback segment. onFailure stops playback with state -2. onSuccess looks
 * up the current playbackData in playbackTimeList and, when a following segment exists, replaces
 * playbackData with it and calls playbackController.start(). Otherwise it stops with state 1.
 */
package com.valvodex.devices.viewmodel.tuya

import android.util.Log
import com.valvodex.baseuslibrary.extension.logTag
import com.valvodex.modular.utils.AppLog
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack

/**
 * 回放段播放结束回调
 * 成功时若时间列表中还有下一段则继续播放，否则结束回放；失败时结束回放
 *
 */
class StartPlaybackFailureCallback(
    private val viewModel: TuyaLiveViewModel,
) : OperationDelegateCallBack {
    /**
     * 回放结束回调失败
     * 记录错误日志并以 -2 结束回放
     */
    override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
        AppLog.log(Log.ERROR, viewModel.logTag(), "startPlayback finished onFailure, errCode: $errCode")

        // State -2 marks a failed segment end and is distinct from the 1 set when segments run
        // out.
        viewModel.playbackController.setState(-2)
    }

    /**
     * 回放段播放完成
     * 查找当前段在时间列表中的位置，存在下一段则切换并播放，否则以 1 结束回放
     */
    override fun onSuccess(sessionId: Int, requestId: Int, data: String) {
        AppLog.log(Log.WARN, viewModel.logTag(), "startPlayback finished onSuccess: ")

        val playbackData = viewModel.playbackData.get()

        if (playbackData == null) {
            // 没有当前回放数据，直接结束
            viewModel.playbackController.setState(1)

            return
        }

        val historyVideoList = viewModel.playbackTimeList.value
        // When playbackTimeList holds no value, nothing is set, and the controller state stays as
        // it was.
        if (historyVideoList != null) {
            // The current segment is found by start time, and the first entry with an equal
            // startTime wins. For example, with start times 100, 200 and 300 and a current value
            // of 200, the index is 1, so the 300 entry plays next. With 300 the index is 2,
            // getOrNull(3) returns null, and playback ends with state 1.
            val nextIndex = historyVideoList.indexOfFirst {
                it.startTime == playbackData.startTime
            }

            if (nextIndex >= 0) {
                val willBeNextVideo = historyVideoList.getOrNull(nextIndex + 1)

                if (willBeNextVideo != null) {
                    // 切换到下一段并从其开始时间播放
                    viewModel.playbackData.set(
                        TuyaLiveViewModel.PlaybackData(
                            startTime = willBeNextVideo.startTime,
                            stopTime = willBeNextVideo.endTime,
                            playTime = willBeNextVideo.startTime
                        )
                    )

                    viewModel.playbackController.start()
                } else {
                    // 已是最后一段
                    viewModel.playbackController.setState(1)
                }
            } else {
                // 当前段不在列表中
                viewModel.playbackController.setState(1)
            }
        }
    }
}

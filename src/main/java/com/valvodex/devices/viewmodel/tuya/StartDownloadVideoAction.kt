/*
 * Starts downloading the camera's recording between startTime and endTime into the app video
 * directory. When invoked with a continuation, it hands that continuation, the directory and the
 * file name to StartDownloadCallback, and it routes progress updates to progressChannel through
 * DownloadProgressCallback. When the SDK reports that the download has finished, progressChannel
 * is closed first. A success or failure flag is then sent on finishChannel from a coroutine in
 * viewModelScope. A consumer therefore sees the progress stream end before the finish flag
 * arrives.
 */
package com.valvodex.devices.viewmodel.tuya

import android.annotation.SuppressLint
import android.util.Log
import androidx.lifecycle.viewModelScope
import com.valvodex.baseuslibrary.extension.logTag
import com.valvodex.component.xm.utils.AppFileUtil
import com.valvodex.modular.request.FlowDataResult
import com.valvodex.modular.utils.AppLog
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack
import com.calverex.smart.camera.middleware.p2p.IThingSmartCameraP2P
import kotlin.coroutines.Continuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

/**
 * 启动视频下载动作
 * 
 * @property viewModel TuyaLiveViewModel 实例
 * @property p2pCamera 摄像机实例
 * @property startTime 开始时间
 * @property endTime 结束时间
 * @property progressChannel 进度通道
 * @property finishChannel 完成状态通道
 */
internal class StartDownloadVideoAction(
    private val viewModel: TuyaLiveViewModel,
    private val p2pCamera: IThingSmartCameraP2P<Any>,
    private val startTime: Int,
    private val endTime: Int,
    private val progressChannel: Channel<Int>,
    private val finishChannel: Channel<Boolean>
) : (Continuation<FlowDataResult<String>>) -> Unit {
    
    override fun invoke(continuation: Continuation<FlowDataResult<String>>) {
        AppLog.log(logLevel = Log.WARN, tag = viewModel.logTag(), msg = "doStartDownloadVideo: ")
        val saveDir = AppFileUtil.getVideoDirectory()
        // For example, a timestamp of 1700000000000 and devId "abc" give "1700000000000_abc.mp4",
        // so repeated downloads for one device get separate files unless they start in the same
        // millisecond.
        val fileName = "${System.currentTimeMillis()}_${viewModel.devId}.mp4"
        
        // The three callbacks play separate roles: one for the start result, which also receives
        // the continuation, one for progress, and the inline one below for the end of the
        // download.
        p2pCamera.startPlayBackDownload(
            startTime, 
            endTime, 
            saveDir, 
            fileName,
            StartDownloadCallback(viewModel, continuation, saveDir, fileName), 
            DownloadProgressCallback(viewModel, progressChannel),
            object : OperationDelegateCallBack {
                // The SDK's msgId is only logged, and the continuation is left untouched by this
                // callback.
                override fun onFailure(sessionId: Int, requestId: Int, msgId: Int) {
                    AppLog.log(
                        logLevel = Log.ERROR, 
                        tag = viewModel.logTag(), 
                        msg = "startPlayBackDownload finish onFailure, errCode: $msgId"
                    )
                    // 关闭进度通道
                    progressChannel.close()
                    // 在协程中发送 false，通知下载失败
                    viewModel.viewModelScope.launch(Dispatchers.Default) {
                        // The send runs in a launched coroutine because this callback can't
                        // suspend while send may wait for a receiver. Any exception, such as
                        // sending on an already closed channel, is dropped.
                        try {
                            finishChannel.send(false)
                        } catch (e: Exception) {
                            // 如果发送失败，忽略异常
                        }
                    }
                }

                @SuppressLint
                override fun onSuccess(sessionId: Int, requestId: Int, data: String) {
                    AppLog.log(
                        logLevel = Log.WARN, 
                        tag = viewModel.logTag(), 
                        msg = "startPlayBackDownload finish onSuccess: "
                    )
                    // Closing progress before sending the flag lets a loop over progressChannel
                    // finish before the result is read.
                    progressChannel.close()
                    // 在协程中发送 true，通知下载完成
                    viewModel.viewModelScope.launch(Dispatchers.Default) {
                        try {
                            finishChannel.send(true)
                        } catch (e: Exception) {
                            // 如果发送失败，忽略异常
                        }
                    }
                }
            })
    }
}

/*
 * Stops an active playback download on the camera and reports the outcome through the given
 * continuation. Both SDK callbacks resume it through RequestErrorHandler with the same fixed code.
 */
package com.valvodex.devices.viewmodel.tuya

import android.util.Log
import com.valvodex.baseuslibrary.extension.logTag
import com.valvodex.devices.fragment.RequestErrorHandler
import com.valvodex.modular.request.FlowDataResult
import com.valvodex.modular.utils.AppLog
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack
import com.calverex.smart.camera.middleware.p2p.IThingSmartCameraP2P
import kotlin.coroutines.Continuation

/**
 * 停止视频下载动作
 * 
 * @property viewModel TuyaLiveViewModel 实例
 * @property p2pCamera 摄像机实例
 */
internal class StopDownloadVideoAction(
    private val viewModel: TuyaLiveViewModel,
    private val p2pCamera: IThingSmartCameraP2P<Any>
) : (Continuation<FlowDataResult<Nothing>>) -> Unit {
    
    override fun invoke(continuation: Continuation<FlowDataResult<Nothing>>) {
        AppLog.log(Log.WARN, viewModel.logTag(), "p2p.stopPlayBackDownload start")
        p2pCamera.stopPlayBackDownload(object : OperationDelegateCallBack {
            override fun onSuccess(sessionId: Int, requestId: Int, data: String) {
                AppLog.log(Log.WARN, viewModel.logTag(), "stopPlayBackDownload onSuccess")
                // On success, resumeWithFlowResult is passed 7, the FlowDataResult companion and
                // null data.
                RequestErrorHandler.resumeWithFlowResult(7, FlowDataResult, null, continuation)
            }

            override fun onFailure(sessionId: Int, requestId: Int, msgId: Int) {
                AppLog.log(Log.ERROR, viewModel.logTag(), "stopPlayBackDownload onFailure, errCode: $msgId")
                // On failure, resumeWithDataResult is passed 7 with null values, so the SDK's
                // msgId goes only to the log and not to the caller.
                RequestErrorHandler.resumeWithDataResult(7, FlowDataResult, null, null, null, continuation)
            }
        })
    }
}

/*
 * Acts as the body a coroutine Flow runs to start live preview. invoke gives the waiting
 * continuation to a new LiveFlowCallback and asks the camera to start preview, so the flow
 * continues once the SDK reports the outcome.
 */
package com.valvodex.devices.viewmodel.tuya

import android.util.Log
import com.valvodex.baseuslibrary.extension.logTag
import com.valvodex.modular.request.FlowDataResult
import com.valvodex.modular.utils.AppLog
import com.calverex.smart.camera.middleware.p2p.IThingSmartCameraP2P
import kotlin.coroutines.Continuation

/**
 * 建立开始预览协程 Flow 的 invokeBlock：以当前清晰度调用 startPreview。
 */
internal class StartLiveFlowBlock(
    private val viewModel: TuyaLiveViewModel,
    private val camera: IThingSmartCameraP2P<Any>
) : (Continuation<FlowDataResult<Any>>) -> Unit {
    override fun invoke(continuation: Continuation<FlowDataResult<Any>>) {
        AppLog.log(Log.WARN, viewModel.logTag(), "startPreviewFlow: start")
        camera.startPreview(
            // 未设置清晰度时默认使用 4
            viewModel.statusLiveData.value ?: 4,
            LiveFlowCallback(viewModel, continuation)
        )
    }
}

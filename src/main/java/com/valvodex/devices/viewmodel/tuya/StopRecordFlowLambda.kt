/*
 * Stops local MP4 recording on the camera when invoked with a continuation. StopRecordCallback
 * receives it and resumes the coroutine after the SDK answers, saving the video to the gallery on
 * success.
 */
package com.valvodex.devices.viewmodel.tuya

import android.util.Log
import com.valvodex.baseuslibrary.extension.logTag
import com.valvodex.modular.request.FlowDataResult
import com.valvodex.modular.utils.AppLog
import com.calverex.smart.camera.middleware.p2p.IThingSmartCameraP2P
import kotlin.coroutines.Continuation

class StopRecordFlowLambda(
    val viewModel: TuyaLiveViewModel,
    val camera: IThingSmartCameraP2P<Any>
) : (Continuation<FlowDataResult<Any>>) -> Unit {

    override fun invoke(continuation: Continuation<FlowDataResult<Any>>) {
        AppLog.log(Log.WARN, viewModel.logTag(), "stopRecordFlow: start")
        camera.stopRecordLocalMp4(StopRecordCallback(viewModel, continuation))
    }
}

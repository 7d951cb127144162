/*
 * Turns the camera's stop-preview call into a function of a continuation that logs, then hands the
 * continuation and the view model to StopLiveCallback to complete.
 */
package com.valvodex.devices.viewmodel.tuya

import android.util.Log
import com.valvodex.baseuslibrary.extension.logTag
import com.valvodex.modular.request.FlowDataResult
import com.valvodex.modular.utils.AppLog
import com.calverex.smart.camera.middleware.p2p.IThingSmartCameraP2P
import kotlin.coroutines.Continuation

class StopLiveFlowBlock(
    val viewModel: TuyaLiveViewModel,
    val camera: IThingSmartCameraP2P<Any>
) : (Continuation<FlowDataResult<Any>>) -> Unit {

    /**
     * Live view is stopped through stopPreview. The flow stays suspended until StopLiveCallback
     * resumes it.
     */
    override fun invoke(continuation: Continuation<FlowDataResult<Any>>) {
        // Logged before stopPreview is called, so the line appears even when the call never calls
        // back.
        AppLog.log(Log.WARN, viewModel.logTag(), "stopLiveFlow: start")
        camera.stopPreview(StopLiveCallback(viewModel, continuation))
    }
}

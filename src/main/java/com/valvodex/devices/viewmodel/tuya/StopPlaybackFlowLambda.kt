/*
 * Stops recorded-video playback on the camera when invoked with a suspended coroutine's
 * continuation. The continuation goes only to StopPlaybackCallback, which resumes it once the SDK
 * reports success or failure.
 */
package com.valvodex.devices.viewmodel.tuya

import android.util.Log
import com.valvodex.baseuslibrary.extension.logTag
import com.valvodex.modular.request.FlowDataResult
import com.valvodex.modular.utils.AppLog
import com.calverex.smart.camera.middleware.p2p.IThingSmartCameraP2P
import kotlin.coroutines.Continuation

class StopPlaybackFlowLambda(
    val viewModel: TuyaLiveViewModel,
    val camera: IThingSmartCameraP2P<Any>
) : (Continuation<FlowDataResult<Any>>) -> Unit {

    override fun invoke(continuation: Continuation<FlowDataResult<Any>>) {
        AppLog.log(Log.WARN, viewModel.logTag(), "stopPlaybackFlow: start")
        camera.stopPlayBack(StopPlaybackCallback(viewModel, continuation))
    }
}

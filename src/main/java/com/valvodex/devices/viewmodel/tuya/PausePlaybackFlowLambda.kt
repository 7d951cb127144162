/*
 * Wraps a pause request in the continuation-taking lambda shape that
 * FlowDataResult.createFlowResume accepts, so PlaybackPauseLambda can pass it along with a
 * timeout.
 */
package com.valvodex.devices.viewmodel.tuya

import android.util.Log
import com.valvodex.baseuslibrary.extension.logTag
import com.valvodex.modular.request.FlowDataResult
import com.valvodex.modular.utils.AppLog
import com.calverex.smart.camera.middleware.p2p.IThingSmartCameraP2P
import kotlin.coroutines.Continuation

/**
 * Pause playback flow lambda
 * @param camera P2P camera instance
 */
internal class PausePlaybackFlowLambda(
    val viewModel: TuyaLiveViewModel,
    val camera: IThingSmartCameraP2P<Any>
) : (Continuation<FlowDataResult<Any?>>) -> Unit {
    override fun invoke(continuation: Continuation<FlowDataResult<Any?>>) {
        AppLog.log(Log.WARN, viewModel.logTag(), "pausePlaybackFlow: start")
        // The continuation is not resumed here; PausePlaybackFlowCallback resumes it once the SDK
        // reports success or failure.
        camera.pausePlayBack(PausePlaybackFlowCallback(viewModel, continuation))
    }
}

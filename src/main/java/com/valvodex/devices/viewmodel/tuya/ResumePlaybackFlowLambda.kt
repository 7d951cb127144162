/*
 * Wraps the SDK's resumePlayBack call as a function that takes a continuation, handing it to a
 * ResumePlaybackCallback that later resumes the caller.
 */
package com.valvodex.devices.viewmodel.tuya

import android.util.Log
import com.valvodex.baseuslibrary.extension.TAG
import com.valvodex.modular.request.FlowDataResult
import com.valvodex.modular.utils.AppLog
import com.calverex.smart.camera.middleware.p2p.IThingSmartCameraP2P
import kotlin.coroutines.Continuation

internal class ResumePlaybackFlowLambda(
    private val viewModel: TuyaLiveViewModel,
    private val player: IThingSmartCameraP2P<Any>
) : (Continuation<FlowDataResult<Any>>) -> Unit {

    override fun invoke(continuation: Continuation<FlowDataResult<Any>>) {
        AppLog.log(Log.WARN, viewModel.TAG(), "resumePlaybackFlow: start")
        // Returns immediately; the continuation is resumed only when the SDK invokes the callback.
        player.resumePlayBack(ResumePlaybackCallback(viewModel, continuation))
    }
}

/*
 * Turns the camera's stop-talk call into a function of a continuation; invoking it does no work
 * itself but passes the continuation and the view model to StopTalkCallback.
 */
package com.valvodex.devices.viewmodel.tuya

import com.valvodex.modular.request.FlowDataResult
import com.calverex.smart.camera.middleware.p2p.IThingSmartCameraP2P
import kotlin.coroutines.Continuation

class StopTalkFlowBlock(
    val viewModel: TuyaLiveViewModel,
    val camera: IThingSmartCameraP2P<Any>
) : (Continuation<FlowDataResult<Any>>) -> Unit {

    override fun invoke(continuation: Continuation<FlowDataResult<Any>>) {
        // Stays suspended until StopTalkCallback resumes the continuation, however stopAudioTalk
        // ends.
        camera.stopAudioTalk(StopTalkCallback(viewModel, continuation))
    }
}

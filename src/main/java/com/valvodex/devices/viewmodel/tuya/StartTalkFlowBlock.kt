/*
 * Turns the camera's start-talk call into a function of a continuation: invoking it passes that
 * continuation, with the view model, to StartTalkCallback, which alone completes it.
 */
package com.valvodex.devices.viewmodel.tuya

import com.valvodex.modular.request.FlowDataResult
import com.calverex.smart.camera.middleware.p2p.IThingSmartCameraP2P
import kotlin.coroutines.Continuation

class StartTalkFlowBlock(
    val viewModel: TuyaLiveViewModel,
    val camera: IThingSmartCameraP2P<Any>
) : (Continuation<FlowDataResult<Any>>) -> Unit {

    /**
     * Stays suspended until StartTalkCallback resumes the continuation on success or failure.
     */
    override fun invoke(continuation: Continuation<FlowDataResult<Any>>) {
        camera.startAudioTalk(StartTalkCallback(viewModel, continuation))
    }
}

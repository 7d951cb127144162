/*
 * Wraps the SDK's setPlayBackSpeed call as a function that takes a continuation. The same speed
 * goes to the SDK and to SetPlaybackSpeedCallback, so a successful result reports exactly the
 * value that was requested.
 */
package com.valvodex.devices.viewmodel.tuya

import com.calverex.smart.camera.middleware.p2p.IThingSmartCameraP2P
import com.valvodex.modular.request.FlowDataResult
import kotlin.coroutines.Continuation

internal class SetPlaybackSpeedLambda(
    private val player: IThingSmartCameraP2P<Any>,
    private val speed: Int,
    private val viewModel: TuyaLiveViewModel
) : (Continuation<FlowDataResult<Int>>) -> Unit {

    override fun invoke(continuation: Continuation<FlowDataResult<Int>>) {
        player.setPlayBackSpeed(
            speed,
            SetPlaybackSpeedCallback(speed, viewModel, continuation)
        )
    }
}

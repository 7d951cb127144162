/*
 * Wraps viewModel.disconnectCameraFlow for one camera as a suspend block. It can then be passed
 * wherever a suspend () -> FlowDataResult is expected.
 */
package com.valvodex.devices.viewmodel.tuya

import com.valvodex.modular.request.FlowDataResult
import com.calverex.smart.camera.middleware.p2p.IThingSmartCameraP2P

/**
 * 断开相机连接的 suspend block：停止各控制器后断开 P2P。
 */
internal class DisconnectCameraFlowBlock(
    private val viewModel: TuyaLiveViewModel,
    private val camera: IThingSmartCameraP2P<Any>
) : suspend () -> FlowDataResult<Any> {
    override suspend fun invoke(): FlowDataResult<Any> = viewModel.disconnectCameraFlow(camera)
}

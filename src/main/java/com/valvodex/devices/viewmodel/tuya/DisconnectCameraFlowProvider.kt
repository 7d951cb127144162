/*
 * Builds the flow that disconnects the view model's P2P camera, using createFlowSuspend with the
 * shared timeout and a DisconnectCameraFlowBlock.
 */
package com.valvodex.devices.viewmodel.tuya

import com.valvodex.modular.request.FlowDataResult
import kotlinx.coroutines.flow.Flow

/**
 * 断开相机连接 Flow 提供者
 * 
 * @property viewModel TuyaLiveViewModel 实例
 */
internal class DisconnectCameraFlowProvider(
    private val viewModel: TuyaLiveViewModel
) : () -> Flow<*>? {
    override fun invoke(): Flow<*>? {
        // A missing camera yields null, so no flow is built or started.
        val camera = viewModel.p2pCamera ?: return null
        return FlowDataResult.createFlowSuspend(
            viewModel.flowTimeoutMillis,
            DisconnectCameraFlowBlock(viewModel, camera)
        )
    }
}

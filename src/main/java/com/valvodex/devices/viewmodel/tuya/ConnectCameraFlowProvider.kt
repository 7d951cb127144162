/*
 * Builds the flow that connects the view model's P2P camera, pairing a ConnectCameraFlowBlock with
 * the view model's flow timeout.
 */
package com.valvodex.devices.viewmodel.tuya

import com.valvodex.modular.request.FlowDataResult
import kotlinx.coroutines.flow.Flow

/**
 * 连接相机 Flow 提供者
 * 
 * @property viewModel TuyaLiveViewModel 实例
 */
internal class ConnectCameraFlowProvider(
    private val viewModel: TuyaLiveViewModel
) : () -> Flow<*>? {
    override fun invoke(): Flow<*>? {
        // With no camera there is nothing to connect, so the caller gets null instead of a flow.
        val camera = viewModel.p2pCamera ?: return null
        return FlowDataResult.createFlowResume(
            viewModel.flowTimeoutMillis,
            ConnectCameraFlowBlock(viewModel, camera)
        )
    }
}

/*
 * Builds the flow that starts live viewing on the view model's P2P camera, wrapping
 * StartLiveFlowBlock with the shared timeout.
 */
package com.valvodex.devices.viewmodel.tuya

import com.valvodex.modular.request.FlowDataResult
import kotlinx.coroutines.flow.Flow

/**
 * 开始直播 Flow 提供者
 * 
 * @property viewModel TuyaLiveViewModel 实例
 */
internal class LiveStartFlowProvider(
    private val viewModel: TuyaLiveViewModel
) : () -> Flow<*>? {
    override fun invoke(): Flow<*>? {
        // Returns null when no camera is set, so nothing is started.
        val p2pCamera = viewModel.p2pCamera ?: return null
        return FlowDataResult.createFlowResume(
            viewModel.flowTimeoutMillis,
            StartLiveFlowBlock(viewModel, p2pCamera)
        )
    }
}

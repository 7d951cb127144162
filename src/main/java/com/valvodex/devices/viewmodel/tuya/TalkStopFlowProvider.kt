/*
 * Builds, on each call, a coroutine Flow that stops talk on the view model's current P2P camera,
 * limited by viewModel.flowTimeoutMillis.
 */
package com.valvodex.devices.viewmodel.tuya

import com.valvodex.modular.request.FlowDataResult
import kotlinx.coroutines.flow.Flow

/**
 * 结束对讲协程 Flow；相机实例为空时返回 null。
 */
class TalkStopFlowProvider(private val viewModel: TuyaLiveViewModel) : () -> Flow<Any?>? {
    override fun invoke(): Flow<Any?>? {
        // The camera is read on every invoke, so a camera assigned later is picked up.
        val camera = viewModel.p2pCamera ?: return null
        return FlowDataResult.createFlowResume(
            viewModel.flowTimeoutMillis,
            StopTalkFlowBlock(viewModel, camera)
        )
    }
}

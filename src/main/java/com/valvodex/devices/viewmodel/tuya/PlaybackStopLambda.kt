/*
 * Builds the playback stop step by passing StopPlaybackFlowLambda and the view model's
 * flowTimeoutMillis to FlowDataResult.createFlowResume.
 */
package com.valvodex.devices.viewmodel.tuya

import com.valvodex.modular.request.FlowDataResult

/**
 * Playback stop lambda
 * @param viewModel ViewModel instance
 */
internal class PlaybackStopLambda(
    val viewModel: TuyaLiveViewModel
) : () -> Any? {
    override fun invoke(): Any? {
        // With no P2P camera set, null is returned and no request is sent.
        val camera = viewModel.p2pCamera ?: return null
        return FlowDataResult.createFlowResume(
            viewModel.flowTimeoutMillis,
            StopPlaybackFlowLambda(viewModel, camera)
        )
    }
}

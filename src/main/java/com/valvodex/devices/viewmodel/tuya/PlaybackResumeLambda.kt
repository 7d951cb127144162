/*
 * Builds the playback resume step by passing ResumePlaybackFlowLambda and the view model's
 * flowTimeoutMillis to FlowDataResult.createFlowResume.
 */
package com.valvodex.devices.viewmodel.tuya

import com.valvodex.modular.request.FlowDataResult

/**
 * Playback resume lambda
 * @param viewModel ViewModel instance
 */
internal class PlaybackResumeLambda(
    val viewModel: TuyaLiveViewModel
) : () -> Any? {
    override fun invoke(): Any? {
        // With no P2P camera set, null is returned and no request is sent.
        val camera = viewModel.p2pCamera ?: return null
        return FlowDataResult.createFlowResume(
            viewModel.flowTimeoutMillis,
            ResumePlaybackFlowLambda(viewModel, camera)
        )
    }
}

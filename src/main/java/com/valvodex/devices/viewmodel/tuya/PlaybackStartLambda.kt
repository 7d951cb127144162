/*
 * Builds the playback start step by passing StartPlaybackFlowLambda, the stored PlaybackData and
 * the camera to FlowDataResult.createFlowResume with flowTimeoutMillis.
 */
package com.valvodex.devices.viewmodel.tuya

import com.valvodex.modular.request.FlowDataResult

/**
 * Playback start lambda
 * @param viewModel ViewModel instance
 */
internal class PlaybackStartLambda(
    val viewModel: TuyaLiveViewModel
) : () -> Any? {
    override fun invoke(): Any? {
        val camera = viewModel.p2pCamera ?: return null
        // If the AtomicReference from getPlaybackData still holds null, null is returned and
        // playback is not started.
        val playbackData = viewModel.getPlaybackData().get() ?: return null

        return FlowDataResult.createFlowResume(
            viewModel.flowTimeoutMillis,
            StartPlaybackFlowLambda(viewModel, playbackData, camera)
        )
    }
}

/*
 * Starts playback of recorded video on a P2P camera when invoked with a coroutine continuation,
 * logging the requested time window first. The start, stop and play times are read from the
 * playback data and passed unchanged to the camera's startPlayBack call. Only
 * StartPlaybackCallback receives the continuation; the failure callback gets just the view model.
 */
package com.valvodex.devices.viewmodel.tuya

import android.util.Log
import com.valvodex.baseuslibrary.extension.logTag
import com.valvodex.modular.request.FlowDataResult
import com.valvodex.modular.utils.AppLog
import com.calverex.smart.camera.middleware.p2p.IThingSmartCameraP2P
import kotlin.coroutines.Continuation

class StartPlaybackFlowLambda(
    val viewModel: TuyaLiveViewModel,
    val playbackData: TuyaLiveViewModel.PlaybackData,
    val camera: IThingSmartCameraP2P<Any>
) : (Continuation<FlowDataResult<Any>>) -> Unit {

    override fun invoke(continuation: Continuation<FlowDataResult<Any>>) {
        AppLog.log(Log.WARN, viewModel.logTag(), "startPlaybackFlow() start:")
        val tag = viewModel.logTag()
        val startTime = playbackData.startTime
        val stopTime = playbackData.stopTime
        val playTime = playbackData.playTime
        AppLog.log(Log.DEBUG, tag, "startPlaybackFlow() start: startTime=$startTime, stopTime=$stopTime, playTime=$playTime")
        // The camera SDK decides when either callback fires, so the coroutine stays suspended
        // until StartPlaybackCallback resumes it.
        camera.startPlayBack(
            playbackData.startTime,
            playbackData.stopTime,
            playbackData.playTime,
            StartPlaybackCallback(viewModel, continuation),
            StartPlaybackFailureCallback(viewModel)
        )
    }
}

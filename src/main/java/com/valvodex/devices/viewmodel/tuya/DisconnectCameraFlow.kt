/*
 * Tears down a camera session in a fixed order and suspends until the p2p disconnect reports back.
 * It cancels the download job, sends stop to the three controllers, then waits for each one. After
 * that it resets the playback speed, waits for the download job to end, and finally hands a
 * DisconnectCameraCallback to the SDK.
 */
package com.valvodex.devices.viewmodel.tuya

import android.util.Log
import com.valvodex.baseuslibrary.extension.logTag
import com.valvodex.modular.request.FlowDataResult
import com.valvodex.modular.utils.AppLog
import com.calverex.smart.camera.middleware.p2p.IThingSmartCameraP2P
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Stops the download job and all stream controllers, then disconnects the p2p camera
 * and returns the disconnect result.
 */
suspend fun TuyaLiveViewModel.disconnectCameraFlow(
    p2p: IThingSmartCameraP2P<Any>
): FlowDataResult<Any> {
    AppLog.log(Log.WARN, logTag(), "disconnectCameraFlow start")
    downloadJob?.cancel()
    speakingController.stop()
    // All stop calls are issued before any awaitStop, so the controllers shut down concurrently.
    liveController.stop()
    playbackController.stop()
    speakingController.awaitStop(false)
    liveController.awaitStop(true)
    playbackController.awaitStop(true)
    playbackSpeedLiveData.postValue(1)
    // join after cancel waits until the job has finished unwinding; it is skipped when downloadJob
    // is null.
    downloadJob?.join()
    AppLog.log(Log.WARN, logTag(), "disconnectCameraFlow disconnect p2p start")
    val done = AtomicBoolean(false)
    // The continuation is cancellable; if the caller is cancelled while waiting, a later resume
    // from the callback is ignored.
    return suspendCancellableCoroutine { continuation ->
        p2p.removeOnP2PCameraListener(p2pCameraListener)
        // The view model's listener is removed before disconnect is requested.
        p2p.disconnect(DisconnectCameraCallback(this, done, continuation))
    }
}

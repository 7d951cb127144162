/*
 * Function object that starts a camera connection for a suspended caller. It wakes low-power
 * devices, resets sessionStatus, and hands the continuation to a ConnectCallback that resumes it
 * when the SDK reports the outcome.
 */
package com.valvodex.devices.viewmodel.tuya

import android.util.Log
import com.valvodex.baseuslibrary.extension.logTag
import com.valvodex.modular.request.FlowDataResult
import com.valvodex.modular.utils.AppLog
import com.calverex.smart.android.camera.sdk.ThingIPCSdk
import com.calverex.smart.camera.middleware.p2p.IThingSmartCameraP2P
import kotlin.coroutines.Continuation

class ConnectCameraFlowBlock(
    private val viewModel: TuyaLiveViewModel,
    private val camera: IThingSmartCameraP2P<Any>
) : (Continuation<FlowDataResult<Any>>) -> Unit {

    override fun invoke(continuation: Continuation<FlowDataResult<Any>>) {
        AppLog.log(Log.WARN, viewModel.logTag(), "connectCameraFlow start")
        // Low-power devices are woken through the doorbell API before connecting. If either SDK
        // instance is null, the wake is skipped.
        ThingIPCSdk.getCameraInstance()?.let { cameraInstance ->
            if (cameraInstance.isLowPowerDevice(viewModel.devId)) {
                ThingIPCSdk.getDoorbell()?.wirelessWake(viewModel.devId)
            }
        }
        // Reset before connecting, so only this attempt's onFailure can set a new error code.
        viewModel.sessionStatus = 0
        // The unchecked cast lets the same continuation fit ConnectCallback's nullable result
        // type.
        camera.connect(viewModel.devId, ConnectCallback(viewModel, continuation as Continuation<FlowDataResult<Any?>>))
    }
}

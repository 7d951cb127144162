/*
 * Resumes a disconnect request with the SDK's result, whichever of the two callbacks fires. The
 * AtomicBoolean comes from disconnectCameraFlow and is shared with it, so only the first callback
 * resumes the continuation. Any later callback is only logged, because resuming a continuation
 * twice throws IllegalStateException.
 */
package com.valvodex.devices.viewmodel.tuya

import android.util.Log
import com.valvodex.baseuslibrary.extension.logTag
import com.valvodex.modular.request.FlowDataResult
import com.valvodex.modular.utils.AppLog
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack
import kotlinx.coroutines.CancellableContinuation
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume

/**
 * DisconnectCameraCallback: resumes the continuation once, whichever callback comes first.
 */
class DisconnectCameraCallback(
    private val viewModel: TuyaLiveViewModel,
    private val done: AtomicBoolean,
    private val continuation: CancellableContinuation<FlowDataResult<Any>>
) : OperationDelegateCallBack {
    override fun onFailure(type: Int, subType: Int, errCode: Int) {
        AppLog.log(Log.ERROR, viewModel.logTag(), "disconnect onFailure, errCode: $errCode")
        // compareAndSet flips false to true atomically, so if both callbacks arrive, even on
        // different threads, exactly one of them resumes.
        if (done.compareAndSet(false, true)) {
            continuation.resume(FlowDataResult.failure())
        }
    }

    override fun onSuccess(type: Int, subType: Int, data: String) {
        // The data string is only logged and does not reach the result.
        AppLog.log(Log.WARN, viewModel.logTag(), "disconnect onSuccess : $data")
        if (done.compareAndSet(false, true)) {
            continuation.resume(FlowDataResult.success())
        }
    }
}

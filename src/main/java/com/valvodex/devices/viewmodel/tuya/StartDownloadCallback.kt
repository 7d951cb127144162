/*
 * Completes a suspended download-start request with the SDK outcome: a failure carries no value,
 * and a success carries the absolute path built from path and tempFileName.
 */
package com.valvodex.devices.viewmodel.tuya

import android.util.Log
import com.valvodex.baseuslibrary.extension.logTag
import com.valvodex.modular.request.FlowDataResult
import com.valvodex.modular.utils.AppLog
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack
import java.io.File
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * This expects exactly one of the two callbacks per request, because a plain Continuation may be
 * resumed only once and nothing here guards a second call.
 */
class StartDownloadCallback(
    private val viewModel: TuyaLiveViewModel,
    private val continuation: Continuation<FlowDataResult<String>>,
    private val path: String,
    private val tempFileName: String
) : OperationDelegateCallBack {
    override fun onFailure(type: Int, subType: Int, errCode: Int) {
        AppLog.log(Log.ERROR, viewModel.logTag(), "startPlayBackDownload onFailure, errCode: $errCode")
        continuation.resume(FlowDataResult.failure())
    }

    override fun onSuccess(type: Int, subType: Int, data: String) {
        AppLog.log(Log.WARN, viewModel.logTag(), "startPlayBackDownload onSuccess:")
        // For example, path "/data/x" with tempFileName "v.mp4" resumes with "/data/x/v.mp4".
        continuation.resume(FlowDataResult.success(File(path, tempFileName).absolutePath))
    }
}

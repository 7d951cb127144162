/*
 * Bridges the camera SDK's connect callback to a suspended coroutine. Both outcomes are logged and
 * resume the continuation with a FlowDataResult built by RequestErrorHandler.
 */
package com.valvodex.devices.viewmodel.tuya

import com.valvodex.baseuslibrary.extension.logTag
import com.valvodex.devices.fragment.RequestErrorHandler
import com.valvodex.modular.request.FlowDataResult
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack
import kotlin.coroutines.Continuation

class ConnectCallback(
    private val viewModel: TuyaLiveViewModel,
    private val continuation: Continuation<FlowDataResult<Any?>>
) : OperationDelegateCallBack {

    override fun onFailure(what: Int, extra: Int, errCode: Int) {
        RequestErrorHandler.logWithIndex("connect onFailure, errCode: ", errCode, 6, viewModel.logTag())
        // The failure code is kept in sessionStatus. P2pConnectStateCollector later copies it into
        // cameraStatus.zoomLevel when the state becomes -2.
        viewModel.sessionStatus = errCode
        // Failure resumes with null payloads, while success goes through resumeWithFlowResult.
        RequestErrorHandler.resumeWithDataResult(7, FlowDataResult.Companion, null, null, null, continuation)
    }

    override fun onSuccess(what: Int, extra: Int, data: String) {
        RequestErrorHandler.logWithIndex("connect onSuccess : ", data, 5, viewModel.logTag())
        RequestErrorHandler.resumeWithFlowResult(7, FlowDataResult.Companion, null, continuation)
    }
}

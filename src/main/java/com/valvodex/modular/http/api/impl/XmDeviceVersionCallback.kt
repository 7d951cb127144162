/*
 * Resumes a coroutine continuation with the outcome of the XMHttp device-version request.
 * Transport errors, a null response and a non-zero code all go to RequestErrorHandler together
 * with the available message. Only a response with code 0 resumes with a success holding the
 * parsed payload.
 */
package com.valvodex.modular.http.api.impl

import com.valvodex.devices.fragment.RequestErrorHandler
import com.valvodex.modular.http.bean.DeviceVersionBean
import com.valvodex.modular.request.FlowDataResult
import com.valvodex.modular.utils.AppLog
import com.jalvivia.xmapi.entity.XMRspBase
import com.jalvivia.xmapi.http.HttpCallBack
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class XmDeviceVersionCallback(
    private val continuation: Continuation<FlowDataResult<DeviceVersionBean?>>
) : HttpCallBack<XMRspBase<Any>>() {
    override fun error(message: String?) {
        RequestErrorHandler.resumeWithDataResult(6, FlowDataResult.Companion, null, message, null, continuation)
    }

    override fun success(result: XMRspBase<Any>?) {
        val res = result as XMRspBase<*>?
        if (res == null || res.code != 0) {
            RequestErrorHandler.resumeWithDataResult(6, FlowDataResult.Companion, null, res?.msg, null, continuation)
            return
        }
        // The payload is parsed into DeviceVersionBean and may be null, which still resumes as a
        // success.
        val info = res.getPayload(DeviceVersionBean::class.java) as DeviceVersionBean?
        AppLog.debug("getDevice update info: $info")
        continuation.resume(FlowDataResult.createSuccess(data = info))
    }
}

/*
 * Bridges the device-custom HTTP callback to a coroutine Continuation. An error string, a code-0
 * response with its DeviceCustomBean payload, or any other response with its msg and code each
 * resume the continuation with a FlowDataResult.
 */
package com.valvodex.modular.request.xm

import com.valvodex.modular.http.bean.DeviceCustomBean
import com.valvodex.modular.request.FlowDataResult
import com.jalvivia.xmapi.entity.XMRspBase
import com.jalvivia.xmapi.http.HttpCallBack
import kotlin.coroutines.Continuation

class DeviceCustomSuspendCallback(private val continuation: Continuation<FlowDataResult<DeviceCustomBean?>>) : HttpCallBack<XMRspBase<Any>>() {
    override fun error(err: String) {
        continuation.resumeWithDataResult(err)
    }

    override fun success(data: XMRspBase<Any>?) {
        val result = data as XMRspBase<*>?
        if (result?.code == 0) {
            val dataBean = result.getPayload(DeviceCustomBean::class.java)
            continuation.resumeSuccess(dataBean)
        } else {
            // A null response reaches this branch too, and then code is the text "null" because
            // toString is called on a null Int.
            continuation.resumeFailure(null, message = result?.msg, code = result?.code.toString())
        }
    }

}

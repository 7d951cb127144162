/*
 * Wraps the callback-based XMHttp device-version query as a suspend call. Here this is the
 * coroutine continuation, which XmDeviceVersionCallback resumes with the result.
 */
package com.valvodex.modular.http.api.impl

import com.valvodex.modular.http.bean.DeviceVersionBean
import com.valvodex.modular.request.FlowDataResult
import com.jalvivia.xmapi.XMHttp

object XmDevApiImpl {

    @JvmStatic
    suspend fun getDeviceVersionInfoSuspend(serialNumber: String?): FlowDataResult<DeviceVersionBean?> {
        return FlowDataResult.suspendRunNotNull {
            val callback = XmDeviceVersionCallback(this)
            XMHttp.toGetDeviceVersions(serialNumber, callback)
        }
    }
}

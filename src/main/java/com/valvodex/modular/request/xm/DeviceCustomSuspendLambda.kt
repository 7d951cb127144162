/*
 * Starts a device-custom fetch for a suspended caller. It casts the raw continuation to the
 * FlowDataResult type that DeviceCustomSuspendCallback expects and passes null for both leading
 * arguments of toGetDeviceCustom.
 */
package com.valvodex.modular.request.xm

import com.valvodex.modular.http.bean.DeviceCustomBean
import com.valvodex.modular.request.FlowDataResult
import com.jalvivia.xmapi.XMHttp
import kotlin.coroutines.Continuation

internal class DeviceCustomSuspendLambda : Function1<Continuation<Any?>, Unit> {
    override fun invoke(continuation: Continuation<Any?>) {
        XMHttp.toGetDeviceCustom(
            null,
            null,
            DeviceCustomSuspendCallback(continuation as Continuation<FlowDataResult<DeviceCustomBean?>>)
        )
    }
}

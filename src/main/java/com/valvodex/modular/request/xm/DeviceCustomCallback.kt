/*
 * Decodes a device-custom response into a DeviceCustomBean. When getPayload yields null or the
 * response itself is null, it builds a new bean with isResult set to false in its place.
 */
package com.valvodex.modular.request.xm

import com.valvodex.modular.http.bean.DeviceCustomBean
import com.jalvivia.xmapi.entity.XMRspBase
import com.jalvivia.xmapi.http.HttpCallBack

internal class DeviceCustomCallback : HttpCallBack<Any?>() {
    override fun error(err: String) {
        null!!
    }

    override fun success(data: Any?) {
        var deviceCustom =
            (data as XMRspBase<*>?)?.getPayload(DeviceCustomBean::class.java) as DeviceCustomBean?
        if (deviceCustom == null) {
            deviceCustom = DeviceCustomBean()
            deviceCustom.isResult = false
        }
        null!!
    }
}

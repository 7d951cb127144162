/*
 * After a device-custom update, builds a new DeviceCustomBean from the response's isResult and msg
 * plus the scene list given at construction. It sets that bean on the request's
 * deviceCustomLiveData and sends errors to errorMessage.
 */
package com.valvodex.modular.request.xm

import com.valvodex.modular.http.bean.DeviceCustomBean
import com.valvodex.modular.http.bean.SceneModeBean
import com.jalvivia.xmapi.entity.XMRspBase
import com.jalvivia.xmapi.http.HttpCallBack

internal class ToUpdateDeviceCustomCallback(val request: XmRequest?, private val personList: List<SceneModeBean>?) : HttpCallBack<XMRspBase<Any>>() {
    override fun error(err: String) {
        request?.errorMessage?.postValue(err)
    }

    override fun success(data: XMRspBase<Any>?) {
        val result = data as XMRspBase<*>?
        val deviceCustom = DeviceCustomBean()
        deviceCustom.isResult = result?.isResult == true
        deviceCustom.scene_list = personList?.toMutableList()
        // A null response gives isResult false and msg "null", because toString on a null String?
        // yields that text. With a null request, both results are dropped.
        deviceCustom.msg = result?.msg.toString()
        request?.deviceCustomLiveData?.value = deviceCustom
    }

}

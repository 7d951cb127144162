/*
 * Delivers the bind-code payload from the XM cloud on the owning request's bindDeviceCode. Any
 * rejection or transport error is reported only as text on messageData, which other requests
 * share, and a rejection without a message posts an empty string.
 */
package com.valvodex.modular.request.xm

import android.util.Log
import com.valvodex.baseuslibrary.extension.classTag
import com.valvodex.modular.http.bean.BindDeviceCodeBean
import com.valvodex.modular.utils.AppLog
import com.jalvivia.xmapi.entity.XMRspBase
import com.jalvivia.xmapi.http.HttpCallBack

class GetBindDeviceCodeCallback(val request: XmDeviceRequest): HttpCallBack<Any?>() {
    override fun success(data: Any?) {
        val bean = data as XMRspBase<*>?
        if (bean != null && bean.isResult){
            val deviceCode = bean.getPayload(BindDeviceCodeBean::class.java)
            request.bindDeviceCode.postValue(deviceCode)
        }else request.messageData.postValue(bean?.msg?:"")
    }

    override fun error(message: String) {
        AppLog.log(Log.DEBUG, classTag(), "getBindDeviceCode error: $message")
        request.messageData.postValue(message)
    }
}

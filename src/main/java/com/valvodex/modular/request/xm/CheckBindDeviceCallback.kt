/*
 * Turns the XM cloud's answer to a bind-token check into a BindDeviceResultBean and posts it on
 * the owning request's bindDeviceResult, so that one field carries both outcomes. Observers tell
 * them apart by the success flag, which only the accepted-reply path sets here. Rejections and
 * transport errors post a bean built from the message instead.
 */
package com.valvodex.modular.request.xm

import android.util.Log
import com.valvodex.baseuslibrary.extension.classTag
import com.valvodex.modular.http.bean.BindDeviceResultBean
import com.valvodex.modular.utils.AppLog
import com.jalvivia.xmapi.entity.XMRspBase
import com.jalvivia.xmapi.http.HttpCallBack

class CheckBindDeviceCallback(
    private val request: XmDeviceRequest
) : HttpCallBack<Any?>() {
    override fun success(data: Any?) {
        val bean = data as XMRspBase<*>?
        if (bean != null && bean.isResult){
            val deviceCode = bean.getPayload(BindDeviceResultBean::class.java)
            deviceCode.success = true
            request.bindDeviceResult.postValue(deviceCode)
        }else{
            request.bindDeviceResult.postValue(BindDeviceResultBean(bean?.msg))
        }
    }

    override fun error(message: String) {
        AppLog.log(Log.DEBUG, classTag(), "getBindDeviceCode error: $message")
        request.bindDeviceResult.postValue(BindDeviceResultBean(message))
    }
}

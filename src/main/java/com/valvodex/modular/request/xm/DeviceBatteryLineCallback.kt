/*
 * Stamps a battery-level series from the XM cloud with the range and day count that the request
 * asked for, then posts it on batteryLine. Rejected replies and transport errors go to
 * batteryError instead.
 */
package com.valvodex.modular.request.xm

import android.util.Log
import com.valvodex.baseuslibrary.extension.classTag
import com.valvodex.modular.http.bean.DevBatteryLine
import com.valvodex.modular.utils.AppLog
import com.jalvivia.xmapi.entity.XMRspBase
import com.jalvivia.xmapi.http.HttpCallBack

class DeviceBatteryLineCallback(val startTime: Long,val endTime: Long?,private val requestDays:Int,val request: XmDeviceRequest): HttpCallBack<Any?>() {
    override fun error(message: String) {
        AppLog.log(Log.DEBUG, classTag(), "getBindDeviceCode error: $message")
        request.batteryError.postValue(message)
    }

    override fun success(data: Any?) {
        val bean = data as XMRspBase<*>?
        if (bean != null && bean.isResult){
            val deviceBattery = bean.getPayload(DevBatteryLine::class.java)
            deviceBattery.startTime = startTime
            // A null endTime means up to now, taken when the reply arrives rather than when the
            // request was sent.
            deviceBattery.endTime = endTime ?: System.currentTimeMillis()
            deviceBattery.requestDays = requestDays
            request.batteryLine.postValue(deviceBattery)
        }else{
            request.batteryError.postValue(bean?.msg)
        }
    }
}

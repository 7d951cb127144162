/*
 * Handles the solar-charging series the same way as the battery series. The payload is stamped
 * with the requested start, end and day count and posted on batteryLine, and failures go to
 * batteryError, so observers of those fields get both kinds alike.
 */
package com.valvodex.modular.request.xm

import android.util.Log
import com.valvodex.baseuslibrary.extension.classTag
import com.valvodex.modular.http.bean.DevBatteryLine
import com.jalvivia.xmapi.entity.XMRspBase
import com.jalvivia.xmapi.http.HttpCallBack

class DeviceSolarChargingLineCallback(val startTime: Long,val endTime: Long?,private val requestDays:Int,val request: XmDeviceRequest):
    HttpCallBack<Any?>() {
    override fun error(err: String) {
        request.batteryError.postValue(err)
    }

    override fun success(data: Any?) {
        val bean = data as XMRspBase<*>?
        Log.i(classTag(), "getDeviceSolarChargingForLine: 请求成功")
        // The early return keeps a rejected or null reply from reaching getPayload.
        if (bean == null || !bean.isResult){
            request.batteryError.postValue(bean?.msg)
            return
        }
        val deviceBattery = bean.getPayload(DevBatteryLine::class.java)
        deviceBattery.startTime = startTime
        deviceBattery.endTime = endTime ?: System.currentTimeMillis()
        deviceBattery.requestDays = requestDays
        request.batteryLine.postValue(deviceBattery)
    }
}

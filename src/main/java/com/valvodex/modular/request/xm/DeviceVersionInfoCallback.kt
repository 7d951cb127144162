/*
 * Decodes a device-version response into a DeviceVersionBean and logs it at debug level.
 */
package com.valvodex.modular.request.xm

import android.util.Log
import com.valvodex.baseuslibrary.extension.tagOf
import com.valvodex.modular.http.bean.DeviceVersionBean
import com.valvodex.modular.utils.AppLog
import com.jalvivia.xmapi.entity.XMRspBase
import com.jalvivia.xmapi.http.HttpCallBack

internal class DeviceVersionInfoCallback : HttpCallBack<Any?>() {
    override fun error(err: String?) {
        null!!
    }

    override fun success(data: Any?) {
        // The payload is read without checking the response code, so a failed or null response
        // logs whatever it yields, possibly null.
        var deviceVersion = (data as XMRspBase<*>?)?.getPayload(DeviceVersionBean::class.java)
        AppLog.log(Log.DEBUG, tagOf(this), "getDevice update info: $deviceVersion")
        null!!
    }
}

/*
 * Casts the reply to XMRspBase and, when it is accepted, reads its payload as a Device. Nothing is
 * posted or returned, and every path through either handler ends by throwing NullPointerException
 * back to whoever invoked the callback.
 */
package com.valvodex.modular.request.xm

import android.util.Log
import com.valvodex.baseuslibrary.extension.classTag
import com.valvodex.modular.http.bean.Device
import com.valvodex.modular.utils.AppLog
import com.jalvivia.xmapi.entity.XMRspBase
import com.jalvivia.xmapi.http.HttpCallBack

class UserDeviceCallback: HttpCallBack<Any?>() {
    override fun error(message: String) {
        AppLog.log(Log.DEBUG, classTag(), "toUserLogin error: $message")
        throw NullPointerException()
    }

    override fun success(data: Any?) {
        val bean = data as XMRspBase<*>?
        if (bean == null || !bean.isResult){
            throw NullPointerException()
        }else{
            bean.getPayload(Device::class.java)
            throw NullPointerException()
        }
    }
}

/*
 * Casts the device-list reply to XMRspBase and, when it is accepted with a payload, groups the
 * devices into families through XmDeviceRequest.assignDevicesToFamilies with no owning request.
 * Nothing is posted, and every path in both handlers ends by throwing NullPointerException.
 */
package com.valvodex.modular.request.xm

import android.util.Log
import com.valvodex.baseuslibrary.extension.classTag
import com.valvodex.modular.http.bean.BindDeviceListBean
import com.valvodex.modular.utils.AppLog
import com.jalvivia.xmapi.entity.XMRspBase
import com.jalvivia.xmapi.http.HttpCallBack

class UserDeviceListCallback: HttpCallBack<Any?>() {
    override fun error(message: String) {
        AppLog.log(Log.DEBUG, classTag(), "toUserLogin error: $message")
        throw NullPointerException()
    }

    override fun success(data: Any?) {
        val bean = data as XMRspBase<*>?
        if (bean == null || !bean.isResult){
            throw NullPointerException()
        }else{
            val deviceList = bean.getPayload(BindDeviceListBean::class.java)
            if (deviceList != null) {
                // This call runs before the throw, so the family assignment on deviceList still
                // takes effect.
                XmDeviceRequest.assignDevicesToFamilies(null, deviceList)
                throw NullPointerException()
            }else{
                throw NullPointerException()
            }
        }
    }
}

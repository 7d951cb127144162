/*
 * Reports the outcome of a device rename to the owning request. Accepted replies post on
 * updateResult, and everything else posts text on messageData, which other requests share.
 */
package com.valvodex.modular.request.xm

import android.util.Log
import com.valvodex.baseuslibrary.extension.classTag
import com.valvodex.modular.utils.AppLog
import com.jalvivia.xmapi.entity.XMRspBase
import com.jalvivia.xmapi.http.HttpCallBack

class UpdateDeviceInfoCallback(private val request: XmDeviceRequest): HttpCallBack<Any?>(){
    override fun error(message: String) {
        AppLog.log(Log.DEBUG, classTag(), "toUserLogin error: $message")
        request.messageData.postValue(message)
    }

    override fun success(data: Any?) {
        val bean = data as XMRspBase<*>?
        AppLog.log(Log.DEBUG, classTag(), "success: $bean")
        if (bean != null && bean.isResult){
            // The value is true only when the accepted reply also carries code 0; an accepted
            // reply with any other code posts false.
            request.updateResult.postValue(if (bean.code == 0) true else false)
        }else{
            request.messageData.postValue(bean?.msg ?: "")
        }
    }
}

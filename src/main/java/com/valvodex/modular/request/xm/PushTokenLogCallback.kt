/*
 * Logs the result of subscribing a push token without touching any state. It logs the full
 * response at debug level through AppLog, then writes a success or failure line chosen by the
 * response code.
 */
package com.valvodex.modular.request.xm

import android.util.Log
import com.valvodex.baseuslibrary.extension.tagOf
import com.valvodex.modular.utils.AppLog
import com.jalvivia.xmapi.entity.XMRspBase
import com.jalvivia.xmapi.http.HttpCallBack

internal class PushTokenLogCallback() : HttpCallBack<Any?>() {
    override fun success(data: Any?) {
        val response = data as XMRspBase<*>?
        AppLog.log(Log.DEBUG, tagOf(this), "toSubscribeSystemNotify success: $response")
        // A null response counts as a failed registration.
        if (response?.code == 0) {
            Log.d(tagOf(this), "xm toSubscribeSystemNotify push register success")
        } else {
            Log.d(tagOf(this), "xm toSubscribeSystemNotify push register failed")
        }
    }

    /**
     * Transport errors produce no log line and no state change.
     */
    override fun error(err: String) {
    }
}

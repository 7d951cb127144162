/*
 * Handles the forgotten-password response. It logs the decoded XMRspBase at debug level and
 * branches on whether its code is 0.
 */
package com.valvodex.modular.request.xm

import android.util.Log
import com.valvodex.baseuslibrary.extension.tagOf
import com.valvodex.modular.utils.AppLog
import com.jalvivia.xmapi.entity.XMRspBase
import com.jalvivia.xmapi.http.HttpCallBack

internal class ForgotPswCallback : HttpCallBack<Any?>() {
    override fun error(err: String) {
        null!!
    }

    override fun success(data: Any?) {
        val result = data as XMRspBase<*>?
        AppLog.log(Log.DEBUG, tagOf(this), "success: $result")
        // A null response takes the else branch, because a null code is never equal to 0.
        if (result?.code == 0) {
            null!!
        } else {
            null!!
        }
    }
}

/*
 * Handles the user-registration response. It logs errors and the decoded response at debug level,
 * then branches between code 0 and a failure that carries a message.
 */
package com.valvodex.modular.request.xm

import android.util.Log
import com.valvodex.baseuslibrary.extension.tagOf
import com.valvodex.modular.utils.AppLog
import com.jalvivia.xmapi.entity.XMRspBase
import com.jalvivia.xmapi.http.HttpCallBack

internal class SignupCallback : HttpCallBack<Any?>() {
    override fun error(err: String) {
        AppLog.log(Log.DEBUG, tagOf(this), "toUserRegister error: $err")
        null!!
    }

    override fun success(data: Any?) {
        val result = data as XMRspBase<*>?
        AppLog.log(Log.DEBUG, tagOf(this), "toUserRegister success: $result")
        if (result?.code == 0) {
            null!!
        } else if (result?.msg != null) {
            null!!
        }
    }
}

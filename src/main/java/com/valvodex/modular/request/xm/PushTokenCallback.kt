/*
 * Resumes a coroutine with the outcome of subscribing a push token. An error string goes through
 * resumeWithDataResult, code 0 resumes as success with no data, and any other response resumes as
 * failure.
 */
package com.valvodex.modular.request.xm

import android.util.Log
import com.valvodex.baseuslibrary.extension.tagOf
import com.valvodex.modular.request.FlowDataResult
import com.valvodex.modular.utils.AppLog
import com.jalvivia.xmapi.entity.XMRspBase
import com.jalvivia.xmapi.http.HttpCallBack
import kotlin.coroutines.Continuation

internal class PushTokenCallback(private val continuation: Continuation<FlowDataResult<Any?>>) :
    HttpCallBack<XMRspBase<Any>>() {
    override fun error(err: String) {
        continuation.resumeWithDataResult(err)
    }

    override fun success(data: XMRspBase<Any>?) {
        val response = data as XMRspBase<*>?
        AppLog.log(Log.DEBUG, tagOf(this), "toSubscribeSystemNotify success: $response")
        if (response?.code == 0) {
            continuation.resumeSuccess(null)
        } else {
            // Only the code travels with the failure, not msg. A null response yields the code
            // text "null".
            continuation.resumeFailure(null, code = response?.code.toString())
        }
    }
}

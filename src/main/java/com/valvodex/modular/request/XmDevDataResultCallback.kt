/*
 * Adapts an XM cloud HttpCallBack to a suspended request: each callback resumes the continuation
 * with a FlowDataResult.
 */
package com.valvodex.modular.request

import com.valvodex.modular.http.bean.messagecenter.XmDevMsg
import com.valvodex.modular.http.bean.messagecenter.XmDevMsgList
import com.jalvivia.xmapi.entity.XMRspBase
import com.jalvivia.xmapi.http.HttpCallBack
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/** Resumes the device-message page request with the cloud's list, or with its message on failure. */
internal class XmDevDataResultCallback(private val continuation: Continuation<FlowDataResult<List<XmDevMsg>>>) :
    HttpCallBack<XMRspBase<Any>>() {
    override fun success(data: XMRspBase<Any>?) {
        // Code 0 is success. A null body or any other code becomes a failure carrying the body's
        // msg, which is null when there is no body.
        if (data != null && data.code == 0) {
            // A missing payload yields an empty list.
            continuation.resume(FlowDataResult.success(data.getPayload(XmDevMsgList::class.java)?.list ?: emptyList()))
        } else {
            continuation.resume(FlowDataResult.failure(data?.msg))
        }
    }

    override fun error(message: String?) {
        continuation.resume(FlowDataResult.failure(message))
    }
}

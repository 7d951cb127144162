/*
 * Handles the mark-as-read HTTP response. A successful result posts readStatus to unreadCount;
 * otherwise the server's message or the error text goes to readHint.
 */
package com.valvodex.modular.request

import com.jalvivia.xmapi.entity.XMRspBase
import com.jalvivia.xmapi.http.HttpCallBack

class SetMsgStatusToReadCallback(
    private val readStatus: Int,
    private val messageCenterRequest: MessageCenterRequest
) : HttpCallBack<XMRspBase<Any>>() {
    override fun success(data: XMRspBase<Any>?) {
        val base = data as XMRspBase<*>?
        if (base != null && base.isResult) {
            messageCenterRequest.unreadCount.postValue(readStatus)
        } else {
            messageCenterRequest.readHint.postValue(base?.msg ?: "")
        }
    }

    override fun error(error: String?) {
        messageCenterRequest.readHint.postValue(error ?: "")
    }
}

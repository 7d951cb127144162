/*
 * When mark-as-read succeeds, posts the readStatus given at construction to unreadCount. The
 * response body and message are ignored.
 */
package com.valvodex.modular.request

import com.valvodex.modular.http.bean.EmptyBean

internal class SetMsgStatusToReadSuccessHandler(private val readStatus: Int, private val messageCenterRequest: MessageCenterRequest) : (EmptyBean, String?) -> Unit {

    override fun invoke(emptyBean: EmptyBean, message: String?) {
            messageCenterRequest.unreadCount.postValue(readStatus)
    }
}

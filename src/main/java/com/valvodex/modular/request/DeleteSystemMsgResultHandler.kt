/*
 * Dispatches the result of a system-message delete to the matching success or error handler. Both
 * handlers write their output to the same MessageCenterRequest.
 */
package com.valvodex.modular.request

import com.valvodex.modular.http.bean.EmptyBean

import com.valvodex.modular.data.Result

internal class DeleteSystemMsgResultHandler : (Result<EmptyBean>?) -> Unit {
    private val messageCenterRequest: MessageCenterRequest
    private val messageIds: ArrayList<Long>

    constructor(messageCenterRequest: MessageCenterRequest, messageIds: ArrayList<Long>) {
        this.messageCenterRequest = messageCenterRequest
        this.messageIds = messageIds
    }

    /**
     * A null result reaches neither handler, so observers receive no update at all for that call.
     */
    override fun invoke(result: Result<EmptyBean>?) {
        result?.onSuccess(DeleteSystemMsgSuccessHandler(messageCenterRequest, messageIds))
        result?.onError(DeleteSystemMsgErrorHandler(messageCenterRequest))
    }
}

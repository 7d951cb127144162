/*
 * When a system-message delete succeeds, posts the same ids that were requested for deletion to
 * selectedIds. The response body and message text are unused.
 */
package com.valvodex.modular.request

import com.valvodex.modular.http.bean.EmptyBean

internal class DeleteSystemMsgSuccessHandler : (EmptyBean, String?) -> Unit {
    private val messageCenterRequest: MessageCenterRequest
    private val messageIds: List<Long>

    constructor(messageCenterRequest: MessageCenterRequest, messageIds: List<Long>) {
        this.messageCenterRequest = messageCenterRequest
        this.messageIds = messageIds
    }

    override fun invoke(emptyBean: EmptyBean, message: String?) {
        messageCenterRequest.selectedIds.postValue(messageIds)
    }
}

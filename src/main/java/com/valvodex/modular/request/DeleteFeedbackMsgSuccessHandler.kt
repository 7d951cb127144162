/*
 * When a feedback-message delete succeeds, posts the ids that were sent for deletion to msgIds.
 * The response body and message text are not read.
 */
package com.valvodex.modular.request

import com.valvodex.modular.http.bean.EmptyBean

internal class DeleteFeedbackMsgSuccessHandler : (EmptyBean, String?) -> Unit {
    private val messageCenterRequest: MessageCenterRequest
    private val messageIds: List<Long>

    constructor(messageCenterRequest: MessageCenterRequest, messageIds: List<Long>) {
        this.messageCenterRequest = messageCenterRequest
        this.messageIds = messageIds
    }

    override fun invoke(emptyBean: EmptyBean, message: String?) {
        // The ids come from the caller who started the delete, not from the response.
        messageCenterRequest.msgIds.postValue(messageIds)
    }
}

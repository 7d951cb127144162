package com.valvodex.modular.request

import com.valvodex.modular.data.Result

internal class DeleteFeedbackMsgResultHandler(
    private val messageCenterRequest: MessageCenterRequest,
    private val messageIds: ArrayList<Long>,
) : (Result<Nothing>?) -> Unit {
    /**
     * A null result posts nothing; success and error handlers are both attached to the same
     * result.
     */
    override fun invoke(result: Result<Nothing>?) {
        result?.onSuccess(DeleteFeedbackMsgSuccessHandler(messageCenterRequest, messageIds))
        result?.onError(DeleteFeedbackMsgErrorHandler(messageCenterRequest))
    }
}

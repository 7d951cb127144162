/*
 * Routes the result of a feedback-message delete. Success posts the requested ids through
 * DeleteFeedbackMsgSuccessHandler, and error posts the hint and the finished flag. A null result
 * triggers neither handler.
 */
package com.valvodex.modular.request

import com.valvodex.modular.http.bean.EmptyBean

import com.valvodex.modular.data.Result

internal class DeleteFeedbackMsgResultHandler(
    private val messageCenterRequest: MessageCenterRequest,
    private val messageIds: ArrayList<Long>,
) : (Result<EmptyBean>?) -> Unit {
    override fun invoke(result: Result<EmptyBean>?) {
        result?.onSuccess(DeleteFeedbackMsgSuccessHandler(messageCenterRequest, messageIds))
        result?.onError(DeleteFeedbackMsgErrorHandler(messageCenterRequest))
    }
}

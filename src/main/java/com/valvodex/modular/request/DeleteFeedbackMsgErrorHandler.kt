/*
 * Reports a failed feedback-message delete by posting the error text to tuyaHint, then setting
 * requestFinished to true.
 */
package com.valvodex.modular.request

internal class DeleteFeedbackMsgErrorHandler : (String) -> Unit {
    private val messageCenterRequest: MessageCenterRequest

    constructor(messageCenterRequest: MessageCenterRequest) {
        this.messageCenterRequest = messageCenterRequest
    }

    override fun invoke(error: String) {
        messageCenterRequest.tuyaHint.postValue(error)
        // Only this error path posts to requestFinished; the success handler posts the deleted ids
        // instead.
        messageCenterRequest.requestFinished.postValue(true)
    }
}

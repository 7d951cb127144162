/*
 * Error callback that posts the error message to the request's feedbackSubmitErrorLiveData.
 */
package com.valvodex.modular.request

internal class SubmitFeedbackMessageHandler(private val request: AccountRequest) : (String) -> Unit {
    override fun invoke(message: String) {
        request.feedbackSubmitErrorLiveData.postValue(message)
    }

}

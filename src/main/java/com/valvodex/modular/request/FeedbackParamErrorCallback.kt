package com.valvodex.modular.request

internal class FeedbackParamErrorCallback(
    private val request: AccountRequest
) : Function1<String, Unit> {

    /**
     * Failure text is delivered to observers of feedbackParamErrorLiveData.
     */
    override fun invoke(message: String) {
        request.feedbackParamErrorLiveData.postValue(message)
    }
}

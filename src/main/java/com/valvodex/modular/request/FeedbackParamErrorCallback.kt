package com.valvodex.modular.request

internal class FeedbackParamErrorCallback(
    private val request: AccountRequest
) : Function1<String, Unit> {

    /**
     * Failure text is delivered to observers of categoriesLiveData.
     */
    override fun invoke(message: String) {
        request.categoriesLiveData.postValue(message)
    }
}

package com.valvodex.modular.request

internal class TestCategoriesParamErrorCallback(
    private val request: AccountRequest
) : Function1<String, Unit> {

    /**
     * Failure text is delivered to observers of feedbackLiveData.
     */
    override fun invoke(message: String) {
        request.feedbackLiveData.postValue(message)
    }
}

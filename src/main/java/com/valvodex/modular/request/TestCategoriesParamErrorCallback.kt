package com.valvodex.modular.request

internal class TestCategoriesParamErrorCallback(
    private val request: AccountRequest
) : Function1<String, Unit> {

    /**
     * Failure text is delivered to observers of categoriesParamErrorLiveData.
     */
    override fun invoke(message: String) {
        request.categoriesParamErrorLiveData.postValue(message)
    }
}

package com.valvodex.modular.request

internal class GenerateCodeErrorCallback(
    private val request: AccountRequest
) : Function1<String, Unit> {

    /**
     * Observers of oauth2CodeErrorLiveData receive the error message string here.
     */
    override fun invoke(message: String) {
        request.oauth2CodeErrorLiveData.postValue(message)
    }
}

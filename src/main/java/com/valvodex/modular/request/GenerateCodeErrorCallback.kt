package com.valvodex.modular.request

internal class GenerateCodeErrorCallback(
    private val request: AccountRequest
) : Function1<String, Unit> {

    /**
     * Observers of alexaUrlLiveData receive the error message string here.
     */
    override fun invoke(message: String) {
        request.alexaUrlLiveData.postValue(message)
    }
}

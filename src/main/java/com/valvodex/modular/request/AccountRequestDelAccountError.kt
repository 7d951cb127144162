package com.valvodex.modular.request

/**
 * Error callback: posts the failure message to sessionLiveData for observers.
 */
private class AccountRequestDelAccountError(private val request: AccountRequest):Function1<String, Unit> {
    override fun invoke(message: String) {
        request.sessionLiveData.postValue(message)
    }

}

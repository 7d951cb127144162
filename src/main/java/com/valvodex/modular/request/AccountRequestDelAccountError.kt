package com.valvodex.modular.request

/**
 * Error callback: posts the failure message to delAccountErrorLiveData for observers.
 */
private class AccountRequestDelAccountError(private val request: AccountRequest):Function1<String, Unit> {
    override fun invoke(message: String) {
        request.delAccountErrorLiveData.postValue(message)
    }

}

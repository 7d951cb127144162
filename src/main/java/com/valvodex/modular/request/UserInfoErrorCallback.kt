package com.valvodex.modular.request

internal class UserInfoErrorCallback : Function1<String, Unit> {
    val request: AccountRequest? = null

    /**
     * Error text is published through the request's messageLiveData.
     */
    override fun invoke(message: String) {
        request!!.messageLiveData.postValue(message)
    }
}

/*
 * Posts the message of a failed user info request to the general messageLiveData of
 * AccountRequest.
 */
package com.valvodex.modular.request

internal class UserInfoErrorCallback(private val request: AccountRequest) : Function1<String, Unit> {

    override fun invoke(message: String) {
        request.messageLiveData.postValue(message)
    }
}

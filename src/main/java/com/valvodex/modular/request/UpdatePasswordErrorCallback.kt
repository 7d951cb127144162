/*
 * Posts a password update failure message to AccountRequest's password error LiveData.
 */
package com.valvodex.modular.request

internal class UpdatePasswordErrorCallback(private val request: AccountRequest) :
    Function1<String, Unit> {
    override fun invoke(message: String) {
        request.passwordErrorLiveData.postValue (message)
    }
}

/*
 * Posts a nickname update failure message to AccountRequest's nickname error LiveData.
 */
package com.valvodex.modular.request

internal class UpdateNicknameErrorCallback(private val request: AccountRequest) :
    Function1<String, Unit> {
    override fun invoke(msg: String) {
        request.nicknameErrorLiveData.postValue (msg)
    }
}

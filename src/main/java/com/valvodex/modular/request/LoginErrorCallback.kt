/*
 * Posts a failed login's message and code as a Pair, message first, to AccountRequest's
 * forgetPasswordErrorLiveData.
 */
package com.valvodex.modular.request

class LoginErrorCallback(
    private val accountRequest: AccountRequest
) : Function2<String, String, Unit> {
    override fun invoke(message: String, code: String) {
        accountRequest.forgetPasswordErrorLiveData.postValue(Pair(message, code))
    }

}

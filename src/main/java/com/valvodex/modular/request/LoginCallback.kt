/*
 * Attaches login success and error handlers to the login Result. The error side goes through
 * onErrorWithCode, so its handler receives both a message and a code.
 */
package com.valvodex.modular.request

import com.valvodex.modular.data.Result
import com.valvodex.modular.http.bean.AccountInfoBean

class LoginCallback(
    private val accountRequest: AccountRequest
) : Function1<Result<AccountInfoBean>?, Unit> {
    override fun invoke(result: Result<AccountInfoBean>?) {
        result?.onSuccess(LoginSuccessCallback(accountRequest))
        result?.onErrorWithCode(LoginErrorCallback(accountRequest))
    }
}

/*
 * Posts the AccountInfoBean from a successful login to AccountRequest's loginLiveData; the msg
 * argument is ignored.
 */
package com.valvodex.modular.request

import com.valvodex.modular.http.bean.AccountInfoBean

class LoginSuccessCallback(
    private val accountRequest: AccountRequest
) : Function2<AccountInfoBean, String?, Unit> {
    override fun invoke(data: AccountInfoBean, msg: String?) {
        accountRequest.loginLiveData.postValue(data)
    }
}

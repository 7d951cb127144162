/*
 * Posts the user's account info bean to accountInfoResult on AccountRequest, and the success
 * message is discarded.
 */
package com.valvodex.modular.request

import com.valvodex.modular.http.bean.AccountInfoBean

internal class UserInfoSuccessCallback(private val request: AccountRequest) :
    Function2<AccountInfoBean, String?, Unit> {

    override fun invoke(data: AccountInfoBean, message: String?) {
        request.accountInfoResult.postValue(data)
    }
}

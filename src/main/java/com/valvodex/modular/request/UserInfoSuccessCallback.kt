package com.valvodex.modular.request

import com.valvodex.modular.http.bean.AccountInfoBean

internal class UserInfoSuccessCallback : Function2<AccountInfoBean, String?, Unit> {

    val request: AccountRequest? = null

    /**
     * The message argument is unused. Only the account info is posted.
     */
    override fun invoke(data: AccountInfoBean, message: String?) {
        request!!.accountInfoResult.postValue(data)
    }
}

package com.valvodex.modular.request

import com.valvodex.modular.http.bean.AccountListInfo

internal class UserInfoListSuccessCallback(
    private val request: AccountRequest
) : Function2<List<AccountListInfo>, String?, Unit> {

    /**
     * Posts the whole list at once. The message argument is unused.
     */
    override fun invoke(data: List<AccountListInfo>, message: String?) {
        request.accountInfoListLiveData.postValue(data)
    }
}

/*
 * Publishes a list of account info entries to userInfoListLiveData and ignores the message passed
 * alongside it.
 */
package com.valvodex.modular.request

import com.valvodex.modular.http.bean.AccountInfo

internal class UserInfoListSuccessCallback(
    private val request: AccountRequest
) : Function2<List<AccountInfo>, String?, Unit> {

    override fun invoke(data: List<AccountInfo>, message: String?) {
        request.userInfoListLiveData.postValue(data)
    }
}

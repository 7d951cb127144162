/*
 * Splits a user-list Result into a success handler and an error handler, both built around the
 * same AccountRequest.
 */
package com.valvodex.modular.request

import com.valvodex.modular.data.Result
import com.valvodex.modular.http.bean.AccountInfo

class GetUserInfoListByIdsCallback(
    private val accountRequest: AccountRequest
) : Function1<Result<out MutableList<AccountInfo>>?, Unit> {
    override fun invoke(result: Result<out MutableList<AccountInfo>>?) {
        // A null result gets neither handler.
        result?.onSuccess(UserInfoListSuccessCallback(accountRequest))
        result?.onError(GetUserInfoListByIdsErrorCallback(accountRequest))
    }
}

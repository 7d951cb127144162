/*
 * Sends an account info bean Result either to accountInfoResult or, on failure, to messageLiveData
 * through its paired callbacks on AccountRequest.
 */
package com.valvodex.modular.request

import com.valvodex.modular.data.Result
import com.valvodex.modular.http.bean.AccountInfoBean

internal class UserInfoResultCallback(private val request: AccountRequest) :
    Function1<Result<AccountInfoBean>?, Unit> {

    /**
     * When result is null, nothing is posted.
     */
    override fun invoke(result: Result<AccountInfoBean>?) {
        result?.onSuccess(UserInfoSuccessCallback(request))
        result?.onError(UserInfoErrorCallback(request))
    }
}

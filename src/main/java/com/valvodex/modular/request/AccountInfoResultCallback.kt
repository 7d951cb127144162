package com.valvodex.modular.request

import com.valvodex.modular.data.Result
import com.valvodex.modular.http.bean.AccountInfo
import kotlinx.coroutines.CancellableContinuation

internal class AccountInfoResultCallback(
    private val continuation: CancellableContinuation<FlowDataResult<AccountInfo?>>
) : Function1<Result<AccountInfo>?, Unit> {

    /**
     * A null result registers neither callback.
     */
    override fun invoke(result: Result<AccountInfo>?) {
        result?.onSuccess(AccountInfoSuccessCallback(continuation))
        result?.onErrorWithCode(AccountInfoErrorCallback(continuation))
    }
}

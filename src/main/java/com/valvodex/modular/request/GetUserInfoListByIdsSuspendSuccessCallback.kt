/*
 * Resumes the waiting continuation with a FlowDataResult built from code 6, the
 * FlowDataResult.getInstance() value and the fetched list.
 */
package com.valvodex.modular.request

import com.valvodex.modular.http.bean.AccountInfo
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class GetUserInfoListByIdsSuspendSuccessCallback(
    private val continuation: Continuation<FlowDataResult<MutableList<AccountInfo>>>
) : Function2<MutableList<AccountInfo>, String?, Unit> {
    
    /**
     * The msg argument is ignored; only the data list reaches the caller.
     */
    override fun invoke(data: MutableList<AccountInfo>, msg: String?) {
        continuation.resume(
            FlowDataResult.createResult(
                6,
                FlowDataResult.getInstance(),
                data
            )
        )
    }

}

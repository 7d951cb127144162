/*
 * Starts a user-list fetch for the stored ids and leaves the given continuation to be resumed
 * later by the callback chain. Its shape matches the block that suspendCoroutine takes.
 */
package com.valvodex.modular.request

import com.valvodex.modular.data.DataResult
import com.valvodex.modular.http.api.impl.AccountDataApiImpl
import com.valvodex.modular.http.bean.AccountInfo
import kotlin.coroutines.Continuation

/**
 * 挂起整个business调用到api的业务方法
 */
class GetUserInfoListByIdsSuspendBlock(
    private val ids: MutableList<String>
) : Function1<Continuation<FlowDataResult<MutableList<AccountInfo>>>, Unit> {

    override fun invoke(continuation: Continuation<FlowDataResult<MutableList<AccountInfo>>>) {
        // The result callback holds the continuation, and its success or error handler is what
        // resumes it. Nothing is resumed in this method.
        val callback = DataResult(GetUserInfoListByIdsSuspendResultCallback(continuation))
        AccountDataApiImpl.getAccountInfoList(ids, callback)
    }

}

/*
 * Suspends until the account API calls back with the user info for the given ids. On success it
 * resumes with that list wrapped by FlowDataResult.createDataResult. On error RequestErrorHandler
 * builds the result from the message with code 6 and resumes the continuation.
 */
package com.valvodex.modular.request

import com.valvodex.devices.fragment.RequestErrorHandler
import com.valvodex.modular.data.DataResult
import com.valvodex.modular.data.Result
import com.valvodex.modular.http.api.impl.AccountDataApiImpl
import com.valvodex.modular.http.bean.AccountInfo
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * 传入list共享用户ids
 * return 用户信息列表
 */
suspend fun susGetUserInfoListByIds(ids: List<String>): FlowDataResult<List<AccountInfo>> = suspendCancellableCoroutine { continuation ->
    AccountDataApiImpl.getAccountInfoList(ids, DataResult { result: Result<List<AccountInfo>>? ->
        result?.onSuccess { data, _ ->
            // data 这里直接返回一个 List<AccountInfo> 对象
            continuation.resume(FlowDataResult.createDataResult(data))
        }
        // Both branches use safe calls, so a null result resumes nothing.
        result?.onError {
            RequestErrorHandler.resumeWithDataResult(6, FlowDataResult.Companion, null, it, null, continuation)
        }
    })

}

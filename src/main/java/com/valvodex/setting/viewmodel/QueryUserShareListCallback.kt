/*
 * Connects the SDK's result callback for a user share-list query to a continuation whose list type
 * is non-null.
 */
package com.valvodex.setting.viewmodel

import com.calverex.smart.home.sdk.bean.SharedUserInfoBean
import com.calverex.smart.home.sdk.callback.IThingResultCallback
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

/**
 * 查询用户共享列表的callback，结果为空时返回空列表
 */
class QueryUserShareListCallback(private val continuation: CancellableContinuation<List<SharedUserInfoBean>>) :
    IThingResultCallback<List<SharedUserInfoBean>?> {
    override fun onError(errorCode: String, errorMsg: String) {
        // The error code is dropped, so the awaiting caller gets a CancellationException with only
        // errorMsg.
        continuation.resumeWithException(CancellationException(errorMsg))

    }

    override fun onSuccess(result: List<SharedUserInfoBean>?) {
        // A non-null result is copied into a new mutable list; for example, a two-item result
        // resumes the coroutine with a fresh two-item list.
        continuation.resume(result?.toMutableList() ?: mutableListOf())
    }
}

/*
 * Sends the owner's delete-shared-device request and suspends until it answers. The service call
 * is wrapped by RequestErrorHandler.applyTransformer, then subscribed with a DataResult whose
 * callbacks resume the continuation.
 */
package com.valvodex.modular.request

import com.valvodex.devices.fragment.RequestErrorHandler
import com.valvodex.modular.data.DataResult
import com.valvodex.modular.http.api.impl.AccountDataApiImpl
import com.valvodex.modular.http.bean.devshare.OwnerDelShareDevParams
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * 主人删除已分享设备
 */
internal suspend fun ownerDelShareDevCoroutine(params: OwnerDelShareDevParams): FlowDataResult<Unit> {
    return suspendCancellableCoroutine { continuation ->
        val callback = DataResult(OwnerDelShareDevResultCallback(continuation))
        // If the service, the call or the transformed observable is null, nothing subscribes, and
        // the coroutine stays suspended until it is cancelled.
        AccountDataApiImpl.getAccountService()?.deleteSharedDevice(params)?.let {
            val observable = RequestErrorHandler.applyTransformer(it)
            observable?.let {
                RequestErrorHandler.subscribeDataResult(callback, it)
            }
        }
    }
}

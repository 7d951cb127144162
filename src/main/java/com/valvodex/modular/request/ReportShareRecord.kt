/*
 * Reports a device share record as a suspending call. The service request passes through
 * RequestErrorHandler's transformer and is subscribed with a DataResult whose success and error
 * callbacks get the continuation and params and resume the caller.
 */
package com.valvodex.modular.request

import com.valvodex.devices.fragment.RequestErrorHandler
import com.valvodex.modular.data.DataResult
import com.valvodex.modular.http.bean.EmptyBean
import com.valvodex.modular.http.api.impl.AccountDataApiImpl
import com.valvodex.modular.http.bean.devshare.ShareDevRecordParams
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun reportShareRecord(params: ShareDevRecordParams): FlowDataResult<Boolean> = suspendCancellableCoroutine { continuation ->
    val dataResult = DataResult<EmptyBean> { result ->
        result?.onSuccess(ReportShareRecordSuccessCallback(continuation, params))
        result?.onError(ReportShareRecordErrorCallback(continuation, params))
    }
    // If accountService is null, nothing is subscribed.
    AccountDataApiImpl.accountService?.recordDeviceShare(params)?.let {
        RequestErrorHandler.applyTransformer(it)
    }?.let {
        RequestErrorHandler.subscribe(dataResult, it)
    }
}

package com.valvodex.modular.request

import com.valvodex.modular.data.DataResult
import com.valvodex.modular.http.api.impl.AccountDataApiImpl
import com.valvodex.modular.http.bean.EmptyBean
import com.valvodex.modular.http.bean.StreamDeviceParam
import com.valvodex.modular.http.bean.devshare.DevShareStateChangeParams
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume

class AccountRequest {
    suspend fun recordStreamServiceDevices(
        devicesIds:List<String?>?,
        serviceId:String?=null
    ): FlowDataResult<EmptyBean?> {
        // The callback API is bridged on the IO dispatcher. The caller stays suspended until one
        // of the callback branches resumes it or the coroutine is cancelled.
        return withContext(Dispatchers.IO) {
            suspendCancellableCoroutine { continuation->
                val callback = DataResult<EmptyBean?>{
                    // Success resumes through RecordStreamServiceDevicesSuccessCallback, which
                    // holds the same continuation.
                    it?.onSuccess(RecordStreamServiceDevicesSuccessCallback(continuation))
                    // The error code is kept alongside the message so callers can branch on it.
                    it?.onErrorWithCode { msg, code ->
                        continuation.resume(FlowDataResult.fail(msg, code))
                    }
                }
                AccountDataApiImpl.recordStreamServiceDevices(
                    StreamDeviceParam(
                        devicesIds,
                        serviceId
                    ),
                    callback
                )
            }
        }
    }

    suspend fun reportDevShareStateChange(params: DevShareStateChangeParams): FlowDataResult<Unit?> {
        return withContext(Dispatchers.IO) {
            suspendCancellableCoroutine { continuation->
                val callback = DataResult<EmptyBean?> {
                    // The response payload is dropped, so callers only learn that the report
                    // succeeded.
                    it?.onSuccess { data, _ ->
                        continuation.resume(FlowDataResult.success())
                    }
                    // Only the message is forwarded here; no error code reaches the caller.
                    it?.onError { message ->
                        continuation.resume(FlowDataResult.fail(message))
                    }
                }
                AccountDataApiImpl.reportDevShareStateChange(params, callback)
            }
        }
    }

}

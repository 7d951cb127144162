/*
 * Turns the device-share SDK's callback calls into suspend functions, each bounded by a 15-second
 * timeout. Each function starts one SDK call and resumes its coroutine from the callback. They
 * report failure in three different ways: the first returns null on timeout and throws on an SDK
 * error, the second throws in both cases, and the third returns a failure value in both cases.
 */
package com.valvodex.modular.request.tuya

import com.valvodex.modular.R
import com.valvodex.modular.base.BaseApplication
import com.valvodex.modular.http.bean.devshare.TuyaShareDev
import com.valvodex.modular.request.FlowDataResult
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.home.sdk.bean.ShareSentUserDetailBean
import com.calverex.smart.home.sdk.bean.SharedUserInfoBean
import com.calverex.smart.home.sdk.callback.IThingResultCallback
import com.calverex.smart.sdk.api.IResultCallback
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Holds no state, so one instance can serve any number of concurrent calls.
 */
class TuyaDevShareRequest {
    /**
     * Resolves to the SDK's list of users the device is shared with, or to null when 15 seconds
     * pass without a callback.
     */
    suspend fun queryDevShareUserList2(devId: String) =
        withTimeoutOrNull(15000) {
            suspendCancellableCoroutine<List<SharedUserInfoBean>?> { continuation ->
                ThingHomeSdk.getDeviceShareInstance()
                    .queryDevShareUserList(devId, object : IThingResultCallback<List<SharedUserInfoBean?>?> {
                        override fun onError(errorCode: String, errorMessage: String) {
                            // The SDK error code is dropped; only its message reaches the caller,
                            // inside the thrown exception.
                            continuation.resumeWithException(CancellationException(errorMessage))
                        }

                        override fun onSuccess(result: List<SharedUserInfoBean?>?) {
                            // The list is passed on as the SDK gave it, null included, with only
                            // its declared element type narrowed.
                            continuation.resume(result as List<SharedUserInfoBean>?)
                        }
                    })
            }
        }

    // A timeout is reported as a CancellationException carrying the generic request error text.
    suspend fun getUserDevList(userId: Long) =
        withTimeoutOrNull(15000L) {
            suspendCancellableCoroutine<Pair<Long, MutableList<TuyaShareDev>>> { cont ->
                ThingHomeSdk.getDeviceShareInstance()
                    .getUserShareInfo(userId, object : IThingResultCallback<ShareSentUserDetailBean> {
                        override fun onSuccess(result: ShareSentUserDetailBean?) {
                            // A null result and a result with no devices are treated alike.
                            val list = result?.devices
                            if (list.isNullOrEmpty()) {
                                // Both cases yield the user id paired with a new empty list, so
                                // callers never get a null list.
                                cont.resume(Pair(userId, arrayListOf()))
                            } else {
                                // Each shared device becomes a TuyaShareDev built from its name,
                                // id and icon URL, with null in the third slot.
                                val tuyaDevs = list.map { item ->
                                    TuyaShareDev(
                                        item.deviceName,
                                        item.devId,
                                        null,
                                        item.iconUrl
                                    )
                                }.toMutableList()
                                // The user id is returned with the list so the caller can tell
                                // which user the devices belong to.
                                cont.resume(Pair(userId, tuyaDevs))
                            }
                        }

                        override fun onError(errorCode: String, errorMsg: String) {
                            cont.resumeWithException(CancellationException(errorMsg))
                        }
                    })
            }
        } ?: throw CancellationException(BaseApplication.appContext?.getString(R.string.request_error))

    /**
     * Neither an SDK error nor a timeout throws here; both come back as REQUEST_ERROR failures.
     */
    suspend fun removeSharedDevShare(devId: String): FlowDataResult<Unit> {
        return withTimeoutOrNull(15000L) {
            suspendCancellableCoroutine<FlowDataResult<Unit>> { cont ->
                ThingHomeSdk.getDeviceShareInstance()
                    .removeReceivedDevShare(devId, object : IResultCallback {
                        override fun onSuccess() {
                            cont.resume(FlowDataResult.success())
                        }

                        // The error code is ignored and the message, which may be null, becomes
                        // the failure info.
                        override fun onError(code: String?, error: String?) {
                            cont.resume(
                                FlowDataResult.failure(
                                    result = null,
                                    info = error,
                                    type = FlowDataResult.FlowDataType.REQUEST_ERROR
                                )
                            )
                        }
                    })
            }
        } ?: run {
            // Used on timeout; the info falls back to an empty string when no application context
            // is available.
            FlowDataResult.failure(
                result = null,
                info = BaseApplication.appContext?.getString(R.string.request_error) ?: "",
                type = FlowDataResult.FlowDataType.REQUEST_ERROR
            )
        }
    }
}

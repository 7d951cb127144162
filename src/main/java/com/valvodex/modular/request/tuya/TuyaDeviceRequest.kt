/*
 * Wraps ThingHomeSdk device calls for fetching a bind token, renaming a device and removing a
 * device. The token fetch and the removal turn SDK callbacks into cold Flows: each collection
 * suspends in suspendCoroutine until a callback resumes it, then emits that single FlowDataResult.
 * Renaming instead reports through the shared renameResult field, which RenameDeviceCallback posts
 * to, so the outcome reaches observers of that field rather than the caller.
 */
package com.valvodex.modular.request.tuya

import android.util.Log
import com.valvodex.baseuslibrary.extension.logTag
import com.valvodex.baseuslibrary.livedata.UnPeekLiveData
import com.valvodex.devices.fragment.RequestErrorHandler
import com.valvodex.modular.request.FlowDataResult
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.sdk.api.IResultCallback
import com.calverex.smart.sdk.api.IThingActivatorGetToken
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class TuyaDeviceRequest {
    private val tag = logTag(this)
    /**
     * Exposed as a plain Java field and also returned by getRenameResult, so both give the same
     * instance; the builder allows null values.
     */
    @JvmField
    val renameResult = UnPeekLiveData.Builder<Boolean>().setAllowNullValue(true).create()

    fun getRenameResult(): UnPeekLiveData<Boolean> {
        return renameResult
    }

    /**
     * Nothing is requested until the flow is collected, and every new collection issues a fresh
     * token request for homeId.
     */
    fun getBindDeviceToken(homeId: Long): Flow<FlowDataResult<String>> = flow {
        suspendCoroutine<FlowDataResult<String>> { continuation ->
            ThingHomeSdk.getActivatorInstance()
                .getActivatorToken(homeId, object : IThingActivatorGetToken {
                    override fun onSuccess(token: String) {
                        Log.i(tag, "getBindDeviceToken onSuccess: $homeId --- $token")
                        // On success the token becomes the data of the FlowDataResult, and
                        // resuming the continuation lets the suspended flow emit it.
                        continuation.resumeWith(
                            kotlin.Result.success(
                                FlowDataResult.Companion.success(
                                    6,
                                    FlowDataResult.instance,
                                    token
                                )
                            )
                        )
                    }

                    // Failure resumption is delegated to RequestErrorHandler, which receives the
                    // continuation together with the SDK's error code and message.
                    override fun onFailure(errorCode: String, errorMsg: String) {
                        RequestErrorHandler.resumeWithDataResult(
                            4,
                            FlowDataResult.instance,
                            null,
                            errorMsg,
                            errorCode,
                            continuation
                        )
                    }
                })
        }.let { emit(it) }
    }

    /**
     * 重命名设备; the outcome arrives on renameResult.
     */
    fun renameDevice(devId: String, name: String) {
        // Returns at once; the result comes later as true or false on renameResult.
        ThingHomeSdk.newDeviceInstance(devId).renameDevice(name, RenameDeviceCallback(this))
    }

    class RenameDeviceCallback(private val request: TuyaDeviceRequest) : IResultCallback {
        override fun onSuccess() {
            request.renameResult.postValue(true)
        }

        override fun onError(errorCode: String?, errorMessage: String?) {
            // The error code and message are dropped, so observers only see false.
            request.renameResult.postValue(false)
        }
    }

    companion object {
        /**
         * 删除设备
         */
        fun removeDevice(devId: String): Flow<FlowDataResult<Any>> = flow<FlowDataResult<Any>> {
            // Inside the callbacks, it is this continuation, not the later let parameter.
            suspendCoroutine<FlowDataResult<Any>> {
                val deviceBean = ThingHomeSdk.newDeviceInstance(devId)
                deviceBean.removeDevice(object : IResultCallback {
                    override fun onError(errorCode: String?, errorMessage: String?) {
                        RequestErrorHandler.resumeWithDataResult(
                            4,
                            FlowDataResult.instance,
                            null,
                            errorMessage,
                            errorCode,
                            it
                        )
                    }

                    // Success also resumes through RequestErrorHandler, with null data since
                    // removal returns nothing.
                    override fun onSuccess() {
                        RequestErrorHandler.resumeWithFlowResult(
                            7,
                            FlowDataResult.instance,
                            null,
                            it
                        )
                    }
                })
            }.let { emit(it) }
        }
    }
}

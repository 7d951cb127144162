/*
 * Turns the callback-based calls of an OTA service into coroutine results. Each suspend method
 * returns null when otaService is unset; otherwise it suspends until the SDK callback resumes it
 * with a FlowDataResult. requestUpgradingInfo instead returns a cold flow that makes one progress
 * query each time it is collected. Separately, dispatchUpgradeStatus forwards status beans whose
 * devId matches into upgradeStatusFlow. Callers must set otaService and devId before use.
 */
package com.valvodex.modular.request.tuya

import android.util.Log
import com.valvodex.devices.fragment.RequestErrorHandler
import com.valvodex.modular.request.FlowDataResult
import com.valvodex.modular.utils.AppLog
import com.calverex.smart.android.device.bean.UpgradeInfoBean
import com.calverex.smart.device.bean.ThingDevUpgradeStatusBean
import com.calverex.smart.sdk.api.IGetOtaInfoCallback
import com.calverex.smart.sdk.api.IOtaProgressCallback
import com.calverex.smart.sdk.api.IResultCallback
import com.calverex.smart.sdk.api.IThingOTAService
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.runBlocking

/**
 * TuyaOta请求类--Coroutine
 */
class TuyaOtaRequest {
    /**
     * Log tag shared by every AppLog entry below.
     */
    private val tag = "TuyaOtaRequest"
    /**
     * With no replay, updates emitted while nobody collects are dropped, so late collectors miss
     * earlier statuses; its buffer takes the SDK listener's tryEmit while a collector is busy.
     */
    val upgradeStatusFlow = MutableSharedFlow<ThingDevUpgradeStatusBean>(extraBufferCapacity = 16)
    /**
     * Same instance as upgradeStatusFlow, so collectors under either name see the same emissions.
     */
    val statusFlow = upgradeStatusFlow
    /**
     * Compared by equality in dispatchUpgradeStatus, so while this is null only beans whose devId
     * is null get through.
     */
    var devId: String? = null
    /**
     * While this is null, every request method returns null without reaching the SDK.
     */
    var otaService: IThingOTAService? = null
    /**
     * Internal members get a mangled JVM name, and this annotation keeps it plain so code outside
     * Kotlin can call it by name.
     */
    @JvmName("dispatchUpgradeStatus")
    internal fun dispatchUpgradeStatus(devUpgradeStatusBean: ThingDevUpgradeStatusBean) {
        // Only forward status updates that belong to the current device
        if (devUpgradeStatusBean.devId == devId) {
            // Blocks the calling thread only while the flow's buffer is full.
            runBlocking {
                // emit suspends only when there are subscribers and all 16 extra slots hold
                // unconsumed values, which stalls the thread that delivered the status.
                upgradeStatusFlow.emit(devUpgradeStatusBean)
            }
        }
    }

    /**
     * 查询固件最新信息
     */
    suspend fun requestFirmwareInfo(): FlowDataResult<List<UpgradeInfoBean?>?>? {
        // let captures the current service as it, so the SDK call uses that instance even if
        // otaService is reassigned later.
        return otaService?.let {
            FlowDataResult.suspendRun {
                it.getFirmwareUpgradeInfo(object : IGetOtaInfoCallback {
                    override fun onFailure(error: String?, message: String?) {
                        AppLog.log(Log.ERROR, tag, "getFirmwareUpgradeInfo onFailure: $error $message ")
                        // Fixed code 4 plus both SDK strings go to RequestErrorHandler, which
                        // resumes the suspended call with the failure result.
                        RequestErrorHandler.resumeWithDataResult(4, FlowDataResult, null, message, error, this@suspendRun)
                    }

                    override fun onSuccess(list: MutableList<UpgradeInfoBean?>?) {
                        AppLog.log(Log.DEBUG, tag, "getFirmwareUpgradeInfo onSuccess: $list")
                        // The list may be null or hold null entries, and it is passed through
                        // unchanged as success data.
                        this@suspendRun.resume(FlowDataResult.success(list))
                    }

                })
            }
        }
    }

    /**
     * 查看升级进度
     */
    fun requestUpgradingInfo(): Flow<FlowDataResult<ThingDevUpgradeStatusBean>>? {
        return otaService?.let {
            // Nothing is requested until collection; each collection queries progress once, emits
            // a single result and completes.
            flow {
                // suspendCoroutine holds the flow until one of the two callbacks below resumes the
                // continuation.
                val result =
                    suspendCoroutine<FlowDataResult<ThingDevUpgradeStatusBean>> { continuation ->
                        it.getUpgradeProgress(object : IOtaProgressCallback {
                            override fun onFailure(error: String?, message: String?) {
                                AppLog.log(Log.ERROR, tag, "requestUpgradingInfo onFailure: $error $message")
                                RequestErrorHandler.resumeWithDataResult(4, FlowDataResult, null, message, error, continuation)
                            }

                            override fun onSuccess(devUpgradeStatusBean: ThingDevUpgradeStatusBean?) {
                                AppLog.log(Log.DEBUG, tag, "requestUpgradingInfo onSuccess: $devUpgradeStatusBean")
                                // A null bean is still wrapped as success, so collectors must
                                // handle null data.
                                continuation.resume(FlowDataResult.success(data = devUpgradeStatusBean))
                            }

                        })

                    }
                emit(result)
            }
        }
    }

    /**
     * 检查固件升级
     */
    suspend fun checkFirmwareUpgrade(): FlowDataResult<Any?>? {
        return otaService?.let {
            // Any? is the type argument because a successful check carries no payload.
            FlowDataResult.suspendRun<Any?> {
                it.checkFirmwareUpgrade(object : IResultCallback {
                    override fun onError(error: String?, message: String?) {
                        AppLog.log(Log.ERROR, tag, "checkFirmwareUpgrade onFailure: $error $message ")
                        RequestErrorHandler.resumeWithDataResult(4, FlowDataResult, null, message, error, this@suspendRun)
                    }

                    override fun onSuccess() {
                        // Success is built by resumeWithFlowResult with code 7 and null data
                        // rather than by FlowDataResult.success.
                        RequestErrorHandler.resumeWithFlowResult(7, FlowDataResult, null, this@suspendRun)
                    }
                })
            }
        }
    }

    /**
     * 取消升级
     */

    suspend fun cancelFirmwareUpgrade(): FlowDataResult<Any?>? {
        return otaService?.let {
            FlowDataResult.suspendRun<Any?> {
                // Same shape as checkFirmwareUpgrade: error code 4 on failure, result code 7 with
                // null data on success.
                it.cancelFirmwareUpgrade(object : IResultCallback {
                    override fun onError(error: String?, message: String?) {
                        AppLog.log(Log.ERROR, tag, "cancelFirmwareUpgrade onFailure: $error $message ")
                        RequestErrorHandler.resumeWithDataResult(4, FlowDataResult, null, message, error, this@suspendRun)
                    }

                    override fun onSuccess() {
                        AppLog.log(Log.DEBUG, tag, "cancelFirmwareUpgrade onSuccess")
                        RequestErrorHandler.resumeWithFlowResult(7, FlowDataResult, null, this@suspendRun)
                    }

                })

            }
        }
    }

}

/*
 * Keeps one SDK device instance per devId in a concurrent map and registers every instance with a
 * single shared listener. That listener turns SDK callbacks into emissions on two shared flows:
 * raw dp reports as (devId, JSON string) pairs, and numbered status events. The publish and query
 * methods wrap SDK callbacks in suspending calls with timeouts that yield FlowDataResult values.
 * Publishing first wakes a sleeping device through awakeDevice unless skipAwake is set, and
 * publishDpWaitResponse also waits for the device to report the published dp. Calls that look up a
 * device only work after recreateDevice has stored it; otherwise they return null or an error
 * result.
 */
package com.valvodex.modular.request.tuya

import a.LogMessageBuilder
import com.valvodex.modular.R
import com.valvodex.modular.base.BaseApplication
import com.valvodex.modular.event.TuyaDeviceStatusEvent
import com.valvodex.modular.request.FlowDataResult
import com.valvodex.modular.utils.AppLog
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.calverex.smart.android.camera.sdk.ThingIPCSdk
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.home.sdk.callback.IThingResultCallback
import com.calverex.smart.sdk.api.IDevListener
import com.calverex.smart.sdk.api.IResultCallback
import com.calverex.smart.sdk.api.IThingDataCallback
import com.calverex.smart.sdk.api.IThingDevice
import com.calverex.smart.sdk.api.wifibackup.api.IThingWifiBackup
import com.calverex.smart.sdk.api.wifibackup.api.bean.CurrentWifiInfoBean
import com.calverex.smart.sdk.bean.IsSupportOffLineBean
import com.calverex.smart.sdk.enums.ThingDevicePublishModeEnum
import java.io.StringReader
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

/**
 * Every emission from the listeners is launched in scope, which defaults to GlobalScope, so
 * cancelling a passed scope stops later event delivery.
 */
class TuyaDeviceControlRequest(val scope: CoroutineScope = GlobalScope) {
    private val gson = Gson()
    /**
     * Written by recreateDevice, removeDevice and clearDevices, and also from listener coroutines
     * on Dispatchers.Default when onRemoved fires, so it has to be concurrent.
     */
    internal val devices = ConcurrentHashMap<String, IThingDevice>()

    /**
     * Shared by every instance in devices, so each callback tells devices apart only by the devId
     * argument; a null devId drops the callback.
     */
    internal val devListener = object : IDevListener {
        override fun onDpUpdate(devId: String?, dps: String?) {
            LogMessageBuilder.log("onDpUpdate: ", devId, 3, "DevListener")
            // A report is dropped unless both the dps JSON and the devId are present.
            dps?.let {
                devId?.let {
                    // UNDISPATCHED starts the emit on the callback thread before onDpUpdate
                    // returns, instead of after a dispatch, so a collector already waiting on
                    // dpResponses sees the report as early as possible.
                    scope.launch(Dispatchers.Default, start = CoroutineStart.UNDISPATCHED) {
                        _dpResponses.emit(Pair(devId, dps))
                    }
                }
            }
        }

        override fun onRemoved(devId: String?) {
            LogMessageBuilder.log("onRemoved: ", devId, 3, "DevListener")
            devId?.let {
                // The instance is removed from devices and destroyed before the type 0 event goes
                // out, so a subscriber reacting to the event already finds the map without it.
                scope.launch(Dispatchers.Default) {
                    removeDevice(devId)
                    _deviceEvents.emit(TuyaDeviceStatusEvent(0, devId, null))
                }
            }
        }

        override fun onStatusChanged(devId: String?, online: Boolean) {
            LogMessageBuilder.log("onStatusChanged: ", devId, 3, "DevListener")
            devId?.let {
                scope.launch(Dispatchers.Default) {
                    _deviceEvents.emit(TuyaDeviceStatusEvent(2, devId, online))
                }
            }
        }

        // Network status changes are only logged and produce no event.
        override fun onNetworkStatusChanged(devId: String?, status: Boolean) {
            LogMessageBuilder.log("onNetworkStatusChanged: ", devId, 3, "DevListener")
        }

        override fun onDevInfoUpdate(devId: String?) {
            LogMessageBuilder.log("onDevInfoUpdate: ", devId, 3, "DevListener")
            devId?.let {
                scope.launch(Dispatchers.Default) {
                    _deviceEvents.emit(TuyaDeviceStatusEvent(1, devId, null))
                }
            }
        }
    }

    /**
     * With no replay and no buffer, emit suspends until each current subscriber has taken the
     * value, and a value emitted with no subscriber is lost. Anyone waiting for a report must
     * therefore subscribe before triggering it.
     */
    private val _dpResponses = MutableSharedFlow<Pair<String, String>>()
    val dpResponses: SharedFlow<Pair<String, String>> = _dpResponses

    /**
     * Internal so that DevWifiSignalListener can emit signal events into the same stream.
     */
    internal val _deviceEvents = MutableSharedFlow<TuyaDeviceStatusEvent>()
    val deviceEvents: SharedFlow<TuyaDeviceStatusEvent> = _deviceEvents

    // recreate device
    fun recreateDevice(devId: String) {
        // The old instance is destroyed before its replacement is made, so at most one live
        // instance per devId holds devListener.
        val device = devices.remove(devId)
        // The old instance is destroyed even when no new one can be made, since the removal has
        // already happened.
        device?.onDestroy()
        val newDevice = ThingHomeSdk.newDeviceInstance(devId)
        devices[devId] = newDevice
        // Registration follows the map insert, so an onRemoved callback for this device can find
        // and remove the instance.
        newDevice.registerDevListener(devListener)
    }

    fun removeDevice(devId: String) {
        val device = devices.remove(devId)
        device?.onDestroy()
    }

    fun clearDevices() {
        // The entries are copied before the map is cleared, and the instances are destroyed from
        // that copy, so destruction never iterates the live map.
        devices.entries.toList().apply {
            devices.clear()
        }.forEach {
            it.value.onDestroy()
        }
    }

    // wakes a sleeping device (dp 149 is false) and waits until it reports dp 149
    suspend fun awakeDevice(devId: String): Boolean {
        // A device with no cached bean is treated as awake.
        val bean = ThingHomeSdk.getDataInstance().getDeviceBean(devId) ?: return true
        // Only a stored value of false triggers a wake; a missing "149" key or any other value
        // returns true at once.
        if (bean.dps["149"] == false) {
            // wait for the device to report dpId 149
            withTimeoutOrNull(10_000L) {
                // The wait for the report is subscribed before wirelessWake is sent, because
                // dpResponses does not replay and a report arriving right after the wake would
                // otherwise be missed.
                val report = async(start = CoroutineStart.UNDISPATCHED) {
                    dpResponses.first {
                        if (it.first == bean.devId) {
                            try {
                                // A report that is not a JSON object throws and falls through to
                                // false, so it is skipped rather than ending the wait.
                                val json = JsonParser.parseReader(StringReader(it.second)).asJsonObject
                                return@first json.has("149")
                            } catch (_: Exception) {}
                        }
                        return@first false
                    }
                }
                ThingIPCSdk.getDoorbell().wirelessWake(bean.devId)
                report.await()
            } ?: return false
            return true
        }
        return true
    }

    /**
     * Returns null when devId is not in devices; otherwise returns a cold flow that wakes and
     * publishes each time it is collected and emits one result.
     */
    fun publishDp(value: Any, devId: String, dpId: String): Flow<FlowDataResult<*>?>? {
        devices[devId] ?: return null
        return flow {
            val result = publishDpSuspend(devId, dpId, value, false)
            emit(result)
        }
    }

    /**
     * Returns null for an unknown device, the error result when the publish fails, a timeout
     * result when the publish succeeds but no matching report follows, and otherwise the publish
     * result. coroutineScope keeps the async waiter as a child that must finish or be cancelled
     * before returning.
     */
    suspend fun publishDpWaitResponse(devId: String, dpId: String, value: Any) : FlowDataResult<*>? = coroutineScope {
        // The report is awaited from before the publish, since the reports do not replay and one
        // may come while the publish is still returning.
        val report = async(start = CoroutineStart.UNDISPATCHED) {
            dpResponses.first {
                if (it.first == devId) {
                    try {
                        val json = JsonParser.parseReader(StringReader(it.second)).asJsonObject
                        return@first json.has(dpId)
                    } catch (_: Exception) {}
                }
                return@first false
            }
        }
        val flowDataResult = publishDpSuspend(devId, dpId, value, false)
        // Without this cancel, a failed or null publish would leave first waiting forever and
        // coroutineScope would never return.
        if (flowDataResult?.success != true) report.cancel()
        flowDataResult ?: return@coroutineScope null
        if (flowDataResult.success) {
            // The 10 s report wait starts only after the publish call has returned success, so it
            // adds to any time already spent on waking and publishing.
            withTimeoutOrNull(10_000L) {
                report.await()
            } ?: run {
                report.cancel()
                // The message comes from the app string resource and is null when appContext is
                // null; timeout = true separates this result from SDK errors.
                return@coroutineScope FlowDataResult<Any>(
                success = false,
                message = BaseApplication.appContext?.getString(R.string.error_timeout),
                timeout = true
            )
            }
        }
        flowDataResult
    }

    // skipAwake: publish without waking the device first
    suspend fun publishDpSuspend(devId: String, dpId: String, value: Any, skipAwake: Boolean): FlowDataResult<*>? {
        // An unknown device returns null before any wake is tried.
        val device = devices[devId] ?: return null
        // awake device
        if (!skipAwake && !awakeDevice(devId)) {
            return FlowDataResult.createErrorResult<Any>()
        }
        return FlowDataResult.suspendRun<Any>(5_000L) {
            // The dp goes out as a one-entry JSON object built by Gson, for example dpId "1" with
            // value true gives {"1":true}.
            val dp = hashMapOf<String, Any?>()
            dp[dpId] = value
            val jsonLockParams = gson.toJson(dp)
            AppLog.debug("publishDp: $jsonLockParams")

            try {
                device.publishDps(jsonLockParams, ThingDevicePublishModeEnum.ThingDevicePublishModeMqtt,
                    object : IResultCallback {
                        override fun onError(code: String, error: String) {
                            AppLog.error("publishDp $jsonLockParams error, code:$code, msg:$error")
                            // Both callbacks resume the suspended block; an SDK error becomes an
                            // error result with the SDK message and code.
                            this@suspendRun.resumeWith(
                                Result.success(FlowDataResult.createErrorResult(error, code))
                            )
                        }

                        override fun onSuccess() {
                            AppLog.debug("publishDp success: $jsonLockParams")
                            this@suspendRun.resumeWith(
                                Result.success(FlowDataResult.createSuccess())
                            )
                        }
                    }
                )
            } catch (e: Exception) {
                AppLog.error("publishDp $jsonLockParams error: ${e.stackTraceToString()}")
                // An exception thrown by publishDps itself resumes with its message and code "-1",
                // so the caller gets a result rather than the exception.
                resumeWith(
                    Result.success(
                        FlowDataResult.createErrorResult(e.message, "-1")
                    )
                )
            }
        }
    }

    /**
     * Returns null for an unknown device. The result only reflects the callback's success or error
     * and carries no dp value.
     */
    fun getDp(devId: String, dpId: String): Flow<FlowDataResult<*>?>? {
        val device = devices[devId] ?: return null
        return FlowDataResult.createFlowResume<Any>(5_000L) { cont ->
            device.getDp(dpId, object : IResultCallback {
                override fun onError(code: String, error: String) {
                    cont.resumeWith(
                        Result.success(FlowDataResult.createErrorResult(error, code))
                    )
                }

                override fun onSuccess() {
                    cont.resumeWith(
                        Result.success(FlowDataResult.createSuccess())
                    )
                }
            })
        }
    }

    suspend fun getOfflineReminderStatus(devId: String): FlowDataResult<Boolean>? {
        // Returns null when no callback arrives within 5 s, which callers must tell apart from an
        // error result. An unknown device resumes at once with "Device do not exist".
        return withTimeoutOrNull(5000L) {
            suspendCancellableCoroutine<FlowDataResult<Boolean>> { continuation ->
                val device = devices[devId]
                if (device == null) {
                    continuation.resumeWith(
                        Result.success(
                            FlowDataResult.createErrorResult("Device do not exist")
                        )
                    )
                    return@suspendCancellableCoroutine
                }
                device.getOfflineReminderStatus(
                    devId,
                    object : IThingResultCallback<Boolean> {
                        override fun onError(code: String?, error: String?) {
                            continuation.resumeWith(
                                Result.success(FlowDataResult.createErrorResult(error))
                            )
                        }

                        // A null Boolean from the SDK is passed into the success result unchanged.
                        override fun onSuccess(result: Boolean?) {
                            continuation.resumeWith(
                                Result.success(FlowDataResult.createSuccess(result))
                            )
                        }
                    }
                )
            }
        }
    }

    /**
     * Same timeout and unknown-device handling as getOfflineReminderStatus. On success the result
     * carries the requested status, not a value read back from the device.
     */
    suspend fun setOfflineReminderStatus(devId: String, status: Boolean): FlowDataResult<Boolean>? {
        return withTimeoutOrNull(5000L) {
            suspendCancellableCoroutine<FlowDataResult<Boolean>> { continuation ->
                val device = devices[devId]
                if (device == null) {
                    continuation.resumeWith(
                        Result.success(
                            FlowDataResult.createErrorResult("Device do not exist")
                        )
                    )
                    return@suspendCancellableCoroutine
                }
                device.setOfflineReminderStatus(
                    devId, status,
                    object : IResultCallback {
                        override fun onError(code: String?, error: String?) {
                            continuation.resumeWith(
                                Result.success(FlowDataResult.createErrorResult(error))
                            )
                        }

                        override fun onSuccess() {
                            continuation.resumeWith(
                                Result.success(
                                    FlowDataResult.createSuccess(status)
                                )
                            )
                        }
                    }
                )
            }
        }
    }

    /**
     * Same timeout and unknown-device handling as the other offline reminder calls; the SDK bean
     * is passed through as delivered, null included.
     */
    suspend fun getOfflineReminderSupportStatus(devId: String): FlowDataResult<IsSupportOffLineBean>? {
        return withTimeoutOrNull(5000L) {
            suspendCancellableCoroutine<FlowDataResult<IsSupportOffLineBean>> { continuation ->
                val device = devices[devId]
                if (device == null) {
                    continuation.resumeWith(
                        Result.success(
                            FlowDataResult.createErrorResult("Device do not exist")
                        )
                    )
                    return@suspendCancellableCoroutine
                }
                device.getOfflineReminderSupportStatus(
                    devId,
                    object : IThingResultCallback<IsSupportOffLineBean> {
                        override fun onError(code: String?, error: String?) {
                            continuation.resumeWith(
                                Result.success(FlowDataResult.createErrorResult(error))
                            )
                        }

                        override fun onSuccess(result: IsSupportOffLineBean?) {
                            continuation.resumeWith(
                                Result.success(
                                    FlowDataResult.createSuccess(result)
                                )
                            )
                        }
                    }
                )
            }
        }
    }

    // getCurrentWifiInfo
    suspend fun getCurrentWifiInfo(devId: String, iThingWifiBackup: IThingWifiBackup): FlowDataResult<CurrentWifiInfoBean> {
        // awake device
        if (!awakeDevice(devId)) {
            // The device is woken first, and a failed wake returns an error result without
            // querying. This method does not check devices and works only through the given
            // iThingWifiBackup.
            return FlowDataResult.createErrorResult()
        }
        return FlowDataResult.suspendRunNotNull(10_000L) {
            try {
                // Callback errors keep the SDK code, while an exception thrown by
                // getCurrentWifiInfo itself is reported with code "-1".
                iThingWifiBackup.getCurrentWifiInfo(object : IThingDataCallback<CurrentWifiInfoBean>{
                    override fun onError(code: String?, error: String?) {
                        AppLog.error("getCurrentWifiInfo failed: $error , code: $code ")
                        this@suspendRunNotNull.resumeWith(
                            Result.success(FlowDataResult.createErrorResult(error, code))
                        )
                    }

                    override fun onSuccess(result: CurrentWifiInfoBean?) {
                        AppLog.debug("getCurrentWifiInfo success: $result")
                        this@suspendRunNotNull.resumeWith(
                            Result.success(
                                FlowDataResult.createSuccess(result)
                            )
                        )
                    }
                })
            } catch (e: Exception) {
                AppLog.error("getCurrentWifiInfo error: ${e.stackTraceToString()}")
                resumeWith(
                    Result.success(
                        FlowDataResult.createErrorResult(e.message, "-1")
                    )
                )
            }
        }
    }
}

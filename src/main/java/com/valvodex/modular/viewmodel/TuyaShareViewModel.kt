/*
 * Bridges a cloud smart-home SDK's device list, per-device listeners, keep-alive commands and
 * stream-service reporting into one Android ViewModel. At construction, two coroutines start: one
 * follows the repository's device list, rebuilds an SDK device instance with the shared listener
 * for each entry and republishes the list, and one drops cached devices when a status event of
 * type 0 arrives. Stream-service reporting sends only device uuids not yet stored under a local
 * key-value set, and adds them to that set only after a successful upload. Keep-alive writes DP
 * "243" at most once per 10 seconds per device.
 */
package com.valvodex.modular.viewmodel

import android.util.Log
import android.app.Application
import android.os.SystemClock
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.valvodex.baseuslibrary.extension.logTag
import com.valvodex.modular.domain.use.DevUseCase
import com.valvodex.modular.http.bean.HomeType
import com.valvodex.modular.http.bean.TuyaDeviceProduct
import com.valvodex.modular.http.bean.newbean.BsHome
import com.valvodex.modular.repository.HomeRepository
import com.valvodex.modular.repository.TuyaDevRepository
import com.valvodex.modular.request.AccountRequest
import com.valvodex.modular.request.FlowDataResult
import com.valvodex.modular.request.tuya.TuyaDeviceControlRequest
import com.valvodex.modular.request.tuya.TuyaSpeechSkillRequest
import com.valvodex.modular.user.UserData
import com.valvodex.modular.utils.AppLog
import com.valvodex.modular.utils.MMKVUtils
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.sdk.bean.DeviceBean
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class TuyaShareViewModel(application: Application) : AndroidViewModel(application) {

    // 懒加载
    private val speechSkillRequest by lazy { TuyaSpeechSkillRequest() }
    private val accountRequest by lazy { AccountRequest() }
    private val devUseCase by lazy { DevUseCase() }

    /**
     * Although lazy, this is created while the object is constructed, because the deviceStatusFlow
     * and deviceEvents initializers below read it.
     */
    private val deviceControlRequest by lazy {
        TuyaDeviceControlRequest(viewModelScope)
    }

    //涂鸦结果消息流
    val resultFlow: SharedFlow<FlowDataResult<String>> = TuyaDevRepository.resultFlow
    //------------------------------------------设备列表------------------------------
    private val mutableDeviceListFlow = MutableSharedFlow<List<DeviceBean>>(replay = 1)
    /**
     * replay = 1 lets a screen that subscribes late still get the last list emitted by the init
     * collector.
     */
    val deviceListFlow = mutableDeviceListFlow.asSharedFlow()

    //--------------------------------设备状态------------------------------
    val deviceStatusFlow = deviceControlRequest.deviceEvents
    //---------------------------------------------设备事件------------------------------
    val deviceEvents = deviceControlRequest.dpResponses

    init {
        viewModelScope.launch(Dispatchers.Main) {
            // 启动协程收集设备状态Flow
            launch {
                deviceStatusFlow.collect { statusEvent ->
                    when (statusEvent.type) {
                        //缓存的设备已经被移除
                        0 -> {
                            deviceControlRequest.removeDevice(statusEvent.devId)
                        }
                    }
                }
            }
            // 启动协程监听设备列表更新
            launch {
                TuyaDevRepository.devicesListFlow.collect { deviceList ->
                    // 先清空已有设备实例
                    deviceControlRequest.clearDevices()
                    // 重新注册设备实例和监听
                    deviceList.forEach { device ->
                        deviceControlRequest.removeDevice(device.devId)
                        // After clearDevices and removeDevice, each devId gets a fresh SDK
                        // instance registered with the shared devListener; a devId listed twice
                        // ends with the later instance in the map.
                        deviceControlRequest.devices[device.devId] =
                            ThingHomeSdk.newDeviceInstance(device.devId).also {
                                it.registerDevListener(deviceControlRequest.devListener)
                            }
                    }
                    // Emitted only after every instance is registered, so subscribers never see a
                    // list whose devices have no listener yet.
                    mutableDeviceListFlow.emit(deviceList)
                }
            }
        }
    }

    /*
    上传用户绑定的涂鸦设备到流服务器（只上传尚未记录的设备）
    */
    private suspend fun recordStreamServiceDevices(devUuids: MutableCollection<String>) {
        val incoming = devUuids.toMutableSet()
        val recordedDevices =
            MMKVUtils.getStringSet("recorded_devices_stream_service")
                ?: mutableSetOf()
        // Set difference, for example incoming {a, b, c} minus recorded {b} gives [a, c];
        // duplicates in the input collapse in toMutableSet.
        val newDevices = (incoming - recordedDevices).toList()
        if (newDevices.isEmpty()) {
            AppLog.log(Log.DEBUG, logTag(), "no new device to report")
            return
        }
        val account = UserData.getAccountBean()?.accountInfo?.account
        val result =
            accountRequest.recordStreamServiceDevices(account, newDevices)
        AppLog.log(Log.DEBUG, logTag(), "recordStreamServiceDevices success:${result.success}")
        // The stored set grows only on success, so a failed upload leaves those uuids unrecorded
        // and they are sent again on the next call.
        if (result.success) {
            val updated = mutableSetOf<String>().apply {
                addAll(recordedDevices)
                addAll(newDevices)
            }
            MMKVUtils.mmkv!!.encode(
                "recorded_devices_stream_service",
                updated
            )
        }
    }

    /*
    检查用户的涂鸦设备是否支持流服务器，并上报
    */
    fun checkStreamServiceDevices(homes: MutableList<*>?) {
        if (homes == null) {
            return
        }
        // Read once before launching; once a true value is stored, getAuthStatus is skipped on
        // later calls.
        val hasAuthSpeechSkill =
            MMKVUtils.getBoolean("tuya_speech_skill_binde_status", false)
        viewModelScope.launch {
            if (!hasAuthSpeechSkill) {
                AppLog.log(Log.DEBUG, this@TuyaShareViewModel.logTag(), "start getAuthStatus")
                val auth =
                    speechSkillRequest.getAuthStatus(getApplication<Application>())
                // The result is stored even when false, so recordStreamServiceDevice also sees the
                // latest answer.
                MMKVUtils.putBoolean(
                    "tuya_speech_skill_binde_status",
                    auth
                )
                if (!auth) {
                    AppLog.log(Log.DEBUG, this@TuyaShareViewModel.logTag(), "not auth alexa/assistant")
                    return@launch
                }
            }
            val devUuidList: MutableList<DeviceBean> = mutableListOf()
            // Uses the repository's home list, not the homes argument, which is only checked for
            // null.
            val homeList = HomeRepository.tuyaHomeRepository.homeList.toMutableList()
            homeList.forEach { home ->
                devUuidList.addAll(TuyaDevRepository.getHomeDevices(home))
            }
            val filteredDevList: List<DeviceBean> =
                devUuidList.filter {
                    // Only S1_LITE is excluded; the P1 variants and any other product id pass, so
                    // [P1, S1_LITE, other] keeps P1 and other.
                    when (it.productId) {
                        TuyaDeviceProduct.P1.pid,
                        TuyaDeviceProduct.P1_LITE.pid,
                        TuyaDeviceProduct.P1_PRO.pid
                            -> true

                        TuyaDeviceProduct.S1_LITE.pid -> false

                        else -> true
                    }
                }
            val devUuids = filteredDevList.map { it.uuid }
            recordStreamServiceDevices(devUuids.toMutableSet())
        }
    }

    private val lastKeepAliveTimes = ConcurrentHashMap<String, Long>()
    /**
     * The mutex makes the read-check-publish-record sequence atomic, so two concurrent calls for
     * one device cannot both pass the 10-second check.
     */
    private val keepAliveMutex = Mutex()
    suspend fun requestKeepAlive(devId: String) {
        keepAliveMutex.withLock {
            val device = TuyaDevRepository.getDeviceById(devId) ?: return

            if (device.dps == null || !device.dps.contains("243")) {
                return
            }
            // 10秒内不重复发送保活指令
            val lastKeepAliveTime = lastKeepAliveTimes[devId] ?: 0L
            // Example: last send at uptime 5000 ms and now 12000 ms gives 7000 < 10000, so nothing
            // is sent; a device with no entry uses 0.
            if ((SystemClock.uptimeMillis() - lastKeepAliveTime) < 10 * 1000) return
            deviceControlRequest.publishDpSuspend(devId, "243", true, false)
            // The time is stored after publishDpSuspend returns, so the 10-second window starts
            // when the send finishes.
            lastKeepAliveTimes[devId] = SystemClock.uptimeMillis()
        }
    }

    /** Keeps a device awake while its page is open: the callers' name for requestKeepAlive. */
    suspend fun refreshDevice(devId: String) = requestKeepAlive(devId)

    /**
     * Not suspending: the off command for DP "243" is launched on IO without waiting, and the
     * timestamp is removed at once so the next requestKeepAlive sends immediately.
     */
    fun exitKeepAlive(devId: String) {
        val device = TuyaDevRepository.getDeviceById(devId) ?: return

        if (device.dps == null || !device.dps.contains("243")) {
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            deviceControlRequest.publishDpSuspend(devId, "243", false, true)
        }
        lastKeepAliveTimes.remove(devId)
    }

    fun recordStreamServiceDevice(bean: DeviceBean?) {
        bean ?: return
        // Unlike checkStreamServiceDevices, this never asks for the auth status; it reports only
        // when a true flag is already stored.
        if (!MMKVUtils.getBoolean("tuya_speech_skill_binde_status", false)) {
            return
        }
        // Same product rule as the filter in checkStreamServiceDevices.
        val supportDevice = when (bean.productId) {
            TuyaDeviceProduct.P1.pid,
            TuyaDeviceProduct.P1_LITE.pid,
            TuyaDeviceProduct.P1_PRO.pid
                -> true

            TuyaDeviceProduct.S1_LITE.pid -> false

            else -> true
        }
        if (supportDevice) {
            viewModelScope.launch {
                recordStreamServiceDevices(mutableListOf(bean.uuid))
            }
        }
    }

    fun refreshHomeDevice(home: BsHome) {
        AppLog.log(Log.DEBUG, logTag(), "refreshHomeDevice: ${home.homeId}")
        // Homes of any type other than the two Tuya types are only logged.
        if (HomeType.isTuya(home.homeType) || HomeType.isTuyaShare(home.homeType)) {
            viewModelScope.launch(Dispatchers.IO) { devUseCase.refreshTuyaDevs(home) }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Runs when the ViewModel is destroyed, so the devices registered by the init collector
        // are cleared through the same request object.
        deviceControlRequest.clearDevices()
    }
}

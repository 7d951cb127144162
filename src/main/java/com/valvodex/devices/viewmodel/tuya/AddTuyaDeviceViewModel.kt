/*
 * Runs the add-device flow for devices activated through the calverex SDK. It scans for nearby BLE
 * devices for 30 seconds and publishes them in scanDevicesLiveData. It turns system Wi-Fi scan
 * broadcasts into a network list, fetches a bind token for homeId, and then activates a device
 * either over BLE with the Wi-Fi credentials or by showing a QR code that holds them. Bind
 * outcomes from both paths end up in resultLiveData, and mStepLiveData holds the current step.
 * scanJob and bindJob keep the running coroutines, so a new scan or bind cancels the previous one
 * and stopBle can cancel both.
 */
package com.valvodex.devices.viewmodel.tuya

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.util.Log
import android.widget.ImageView
import androidx.annotation.MainThread
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.valvodex.baseuslibrary.extension.logTag
import com.valvodex.baseuslibrary.extension.tagName
import com.valvodex.baseuslibrary.livedata.LiveDataWrap
import com.valvodex.baseuslibrary.livedata.UnPeekLiveData
import com.valvodex.modular.base.BaseViewModel
import com.valvodex.modular.http.bean.ScanWifiResult
import com.valvodex.modular.request.AccountRequest
import com.valvodex.modular.request.FlowDataResult
import com.valvodex.modular.request.tuya.TuyaDeviceRequest
import com.valvodex.modular.utils.AppLog
import com.valvodex.modular.utils.QRCodeUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.calverex.sdk.blescan.ThingBleScanner
import com.calverex.smart.android.ble.api.LeScanSetting
import com.calverex.smart.android.ble.api.ScanDeviceBean
import com.calverex.smart.android.ble.api.ScanType
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.sdk.ThingBaseSdk
import com.calverex.smart.sdk.api.IExtMultiModeActivatorListener
import com.calverex.smart.sdk.api.IThingCameraDevActivator
import com.calverex.smart.sdk.bean.DeviceBean
import com.calverex.smart.sdk.bean.MultiModeActivatorBean
import com.calverex.smart.sdk.bean.PauseStateData
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeoutException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AddTuyaDeviceViewModel(stateHandle: SavedStateHandle) : BaseViewModel(stateHandle) {

    companion object {
        const val defaultIndex = 0

        /**
         * Stops both the SDK BLE operator scan and the scan of a new ThingBleScanner instance; it
         * is called before each new scan, from stopBle and from onCleared.
         */
        fun stopBleScan() {
            ThingHomeSdk.getBleOperator().stopLeScan()
            ThingBleScanner.newInstance(ThingBaseSdk.getApplication()).stopScan()
        }
    }

    val mTuyaBleActivator by lazy { ThingHomeSdk.getActivator().newMultiModeActivator() }

    val tuyaRequest by lazy { TuyaDeviceRequest() }
    val accountRequest by lazy { AccountRequest() }

    var wifiInfo: WifiInfo? = null

    val scanDevicesLiveData = MutableLiveData<List<ScanDeviceBean>>()
    /**
     * Must be set before startBindDeviceByBle, which returns without doing anything while this is
     * null.
     */
    var selectedDevice: ScanDeviceBean? = null
    /**
     * Receives bind outcomes from startBindDeviceByBle on the main thread and from
     * StartBindQrcodeListener through postValue; null values are allowed.
     */
    val resultLiveData =
        UnPeekLiveData.Builder<FlowDataResult<DeviceBean>?>().setAllowNullValue(true).create()

    /**
     * Each of these is cancelled and replaced by the next startScanBle or startBindDeviceByBle
     * call, and stopBle cancels both.
     */
    var scanJob: Job? = null
    var bindJob: Job? = null

    val mStepLiveData by lazy {
        createLiveData(2, "add")
    }
    val mWifiListLiveData by lazy { createLiveData(arrayListOf<ScanWifiResult>(), "wifi_list") }
    var homeId: Long? = null
    var cameraActivator: IThingCameraDevActivator? = null
    var ssid: String? = null
    var password: String? = null
    var token: String? = null
    var qrContent: String? = null
    /**
     * When false, the Wi-Fi receiver drops networks whose frequency is in 5000..5900 MHz.
     */
    var allow5GHz = false

    var scanSsid: String? = null
    /**
     * Builds mWifiListLiveData from each scan-results broadcast: networks with no SSID are
     * skipped, the rest are sorted by signal strength, strongest first, and then reduced to one
     * entry per SSID.
     */
    val wifiScanReceiver = object : BroadcastReceiver() {
        @SuppressLint("MissingPermission")
        override fun onReceive(context: Context?, intent: Intent) {
            if (WifiManager.SCAN_RESULTS_AVAILABLE_ACTION == intent.action) {
                val wifiManager =
                    context?.getSystemService(Context.WIFI_SERVICE) as WifiManager
                val list = wifiManager.getScanResults()
                val result = arrayListOf<ScanWifiResult>()
                list.forEach {
                    if (it.SSID.isNullOrEmpty()) {
                        return@forEach
                    }
                    if (!allow5GHz && it.frequency in 5000..5900) {
                        return@forEach
                    }
                    // A network counts as secured when its capabilities string lists a WEP, WPA,
                    // SAE, EAP or PSK scheme.
                    val secured = listOf("WEP", "WPA", "SAE", "EAP", "PSK").any { key ->
                        it.capabilities?.contains(key) == true
                    }
                    result.add(ScanWifiResult(it.SSID, it.BSSID, it.level, secured))
                }
                if (result.size > 1) {
                    result.sortByDescending { it.rssi }
                }
                // distinctBy keeps the first entry for each SSID, so after the sort the strongest
                // access point wins; two BSSIDs for one SSID at -70 and -50 dBm leave only the -50
                // entry.
                val filterResult = result.distinctBy { it.ssid }.toMutableList()
                mWifiListLiveData.value = ArrayList(filterResult)
            }
        }


    }

    fun doReportEvent(
        productId: Int,
        deviceId: String,
        eventCode: String,
        eventValue: String
    ) {
        // Sends the event on the IO dispatcher and only logs the returned data; nothing goes back
        // to the caller.
        viewModelScope.launch(Dispatchers.IO) {

            val result = accountRequest.reportDeviceEvent(
                3,
                productId,
                deviceId,
                eventCode,
                eventValue
            )
            AppLog.log(
                Log.WARN,
                this@AddTuyaDeviceViewModel.tagName(),
                "reportDeviceEvent success: ${result.data}"
            )

        }
    }

    fun getBindDeviceToken(result: (FlowDataResult<String>) -> Unit) {
        // With no homeId, the callback gets an error at once on the calling thread and no request
        // is made.
        val sendHomeId = homeId ?: run {
            result.invoke(FlowDataResult.error("home id is null"))
            return
        }
        viewModelScope.launch(Dispatchers.Default) {
            // Each value the flow emits reaches the callback on the main thread.
            tuyaRequest.getBindDeviceToken(sendHomeId).collect {
                withContext(Dispatchers.Main) {
                    result.invoke(it)
                }
            }
        }
    }

    fun getStepLiveData(): LiveDataWrap<Int> {
        return mStepLiveData
    }

    fun loadQRCode(image: ImageView, token: String) {
        this.token = token
        // Puts password, ssid and token into a JSON object under the keys p, s and t; the string
        // template writes a null ssid or password as the text null.
        val content = "{\"p\":\"${password}\",\"s\":\"${ssid}\",\"t\":\"${token}\"}"
        qrContent = content
        viewModelScope.launch {
            // The QR bitmap is built off the main thread, and Glide then loads it into the view
            // from the main-thread coroutine.
            val bitmap = withContext(Dispatchers.Default) {
                QRCodeUtil.createQrCode(1, content)
            }
            Glide.with(image).asDrawable().load(bitmap)
                .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(image)
        }

    }

    /**
     * Cancels any earlier bind, then activates selectedDevice over BLE with the stored Wi-Fi
     * credentials and this token.
     */
    fun startBindDeviceByBle(token: String) {
        val deviceBean = selectedDevice ?: return
        bindJob?.cancel()
        this.token = token
        bindJob = viewModelScope.launch {
            val multiModelBean = MultiModeActivatorBean(deviceBean).apply {
                this.deviceType = deviceBean.deviceType
                this.uuid = deviceBean.uuid
                this.address = deviceBean.address
                this.mac = deviceBean.mac
                this.ssid = this@AddTuyaDeviceViewModel.ssid
                this.pwd = this@AddTuyaDeviceViewModel.password
                this.token = token
                // A missing homeId is sent as 0; the activator itself gets a 120 s timeout.
                this.homeId = this@AddTuyaDeviceViewModel.homeId ?: 0
                this.timeout = 120000
            }
            try {
                // suspendRun gets 180 s, which is longer than the activator's 120 s; a null result
                // is turned into a TimeoutException.
                val result = FlowDataResult.suspendRun<DeviceBean>(180000) {
                    mTuyaBleActivator.startActivator(
                        multiModelBean,
                        object : IExtMultiModeActivatorListener {
                            override fun onActivatorStatePauseCallback(pauseStateData: PauseStateData?) {
                                AppLog.log(
                                    Log.DEBUG,
                                    this@AddTuyaDeviceViewModel.tagName(),
                                    "onActivatorStatePauseCallback: $pauseStateData"
                                )
                            }

                            override fun onSuccess(bean: DeviceBean?) {
                                AppLog.log(Log.WARN, this@AddTuyaDeviceViewModel.tagName(), "bind ble device onSuccess:")
                                // Each SDK callback resumes the suspended call with a
                                // FlowDataResult, so a failed bind arrives as a value rather than
                                // as an exception.
                                this@suspendRun.resumeWith(
                                    kotlin.Result.success(FlowDataResult.success(bean))
                                )
                            }

                            override fun onFailure(code: Int, msg: String?, handle: Any?) {
                                AppLog.log(
                                    Log.ERROR,
                                    this@AddTuyaDeviceViewModel.tagName(),
                                    "bind ble device onError: $msg code=$code"
                                )
                                this@suspendRun.resumeWith(
                                    kotlin.Result.success(
                                        FlowDataResult.error(
                                            msg,
                                            code.toString()
                                        )
                                    )
                                )
                            }
                        })
                } ?: throw TimeoutException()
                resultLiveData.value = result
            } catch (e: TimeoutException) {
                AppLog.log(
                    Log.WARN,
                    this@AddTuyaDeviceViewModel.tagName(),
                    "bind ble device time out"
                )
                // On timeout, activation for this uuid is stopped and an error result with no
                // message is published.
                mTuyaBleActivator.stopActivator(deviceBean.uuid)
                resultLiveData.value = FlowDataResult.error()
            } catch (e: CancellationException) {
                AppLog.log(
                    Log.WARN,
                    this@AddTuyaDeviceViewModel.tagName(),
                    "bind ble device on cancel: $e"
                )
                // Cancellation, whether from a newer bind or from stopBle, stops the activator but
                // publishes no result.
                mTuyaBleActivator.stopActivator(deviceBean.uuid)
            } catch (e: Exception) {
                AppLog.log(
                    Log.ERROR,
                    this@AddTuyaDeviceViewModel.tagName(),
                    "bind ble device exception: $e"
                )
                resultLiveData.value = FlowDataResult.error()
            }
        }
    }


    /**
     * Clears the device list and cancels any running scan, then runs one 30 s single-type BLE scan
     * whose results are handled by ScanResultCallback.
     */
    @MainThread
    fun startScanBle(@MainThread onFinished: () -> Unit) {
        scanDevicesLiveData.value = emptyList()
        scanJob?.cancel()
        scanJob = viewModelScope.launch {
            // finished makes onFinished run exactly once: after the delay when the scan completes
            // normally, or in finally when the job is cancelled or throws.
            var finished = false
            try {
                stopBleScan()
                val scanSetting =
                    LeScanSetting.Builder().setTimeout(1000 * 30).addScanType(ScanType.SINGLE)
                        .build()
                ThingHomeSdk.getBleOperator()
                    .startLeScan(scanSetting, ScanResultCallback(this@AddTuyaDeviceViewModel))
                // The delay equals the scan timeout of 1000 * 30 ms, so the job ends when the SDK
                // scan does.
                delay(30000)
                finished = true
                onFinished.invoke()
                val value = scanDevicesLiveData.value
                if (value.isNullOrEmpty()) {
                    // 发现设备为空 更新步骤
                    updateStep(1)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                AppLog.log(
                    Log.WARN,
                    this@AddTuyaDeviceViewModel.tagName(),
                    "scanDeviceJob error: $e"
                )
            } finally {
                if (!finished) {
                    onFinished.invoke()
                }
            }
        }

    }

    /**
     * Cancels both jobs and waits for the scan job to end, so its finally block has run, before
     * stopping the SDK scans; errors from either step are ignored.
     */
    fun stopBle() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                scanJob?.cancel()
                bindJob?.cancel()
                scanJob?.join()
            } catch (e: Exception) {
                return@launch
            }
            try {
                stopBleScan()
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Called with 1 when a scan finishes without finding any device.
     */
    fun updateStep(step: Int) {
        Log.i(logTag(), "updateStep: $step")
        getStepLiveData().value = step
    }

    /**
     * Stops and destroys the camera activator if one was set, then stops any BLE scan still
     * running.
     */
    override fun onCleared() {
        super.onCleared()
        this.cameraActivator?.let {
            it.stop()
            it.onDestroy()
        }
        stopBleScan()
    }

}

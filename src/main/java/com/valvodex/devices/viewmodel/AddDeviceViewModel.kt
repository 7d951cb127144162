/*
 * Drives the setup flow for adding a device, from Bluetooth connection to binding and pairing
 * report. connectBle connects to a BLE device and retries on failure; once connected it starts the
 * device service and, unless a firmware update is in progress, moves the step to 2, registers
 * notifications and asks the device to scan for Wi-Fi. Device notifications then feed this class's
 * LiveData: each Wi-Fi entry is added to the list, and the binding outcome is posted as a result.
 * Event reporting and the MQTT pairing message go through separate helpers that do not depend on
 * the BLE session.
 */
package com.valvodex.devices.viewmodel

import android.bluetooth.BluetoothGatt
import android.net.wifi.WifiInfo
import android.util.Log
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.valvodex.baseuslibrary.extension.debugTag
import com.valvodex.baseuslibrary.extension.warnTag
import com.valvodex.baseuslibrary.livedata.UnPeekLiveData
import com.valvodex.modular.base.BaseViewModel
import com.valvodex.modular.http.bean.ScanWifiResult
import com.valvodex.modular.request.AccountRequest
import com.valvodex.modular.request.FlowDataResult
import com.valvodex.modular.request.xm.XmDeviceRequest
import com.valvodex.modular.utils.AppLog
import com.xm.ble.XMBleManager
import com.xm.ble.bean.BleData
import com.xm.ble.callback.BleGattCallback
import com.xm.ble.callback.XMBlePackageNotifyCallback
import com.xm.ble.callback.XMWriteCallback
import com.xm.ble.data.BleDevice
import com.xm.ble.exception.BleException
import com.xm.xm_mqtt.XmMqttManager
import com.xm.xm_mqtt.bean.XmExpands
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AddDeviceViewModel(stateHandle: SavedStateHandle) : BaseViewModel(stateHandle) {

    /**
     * Overwritten by every connectBle call and read again when the service is started, so it
     * always refers to the device from the latest connection attempt.
     */
    var bleDevice: BleDevice? = null

    var deviceName: String? = null
    var deviceSn: String? = null

    var wifiInfo: WifiInfo? = null
    var ssid: String? = null
    var bssid: String? = null

    val xmRequest by lazy { XmDeviceRequest() }

    var connecting: Boolean = false
    private var connectRetryCount: Int = 0
    val accountRequest by lazy { AccountRequest() }

    /**
     * 当前步骤
     */
    val mStepLiveData by lazy { createLiveData(0, "step") }
    val mWifiListLiveData by lazy { createLiveData<List<ScanWifiResult>>(arrayListOf(), "wifi_list") }
    /**
     * Built to accept null values, and receives a success or failure result for each binding
     * notification the device sends.
     */
    val mBindingResultLiveData by lazy { UnPeekLiveData.Builder<FlowDataResult<String>?>().setAllowNullValue(true).create() }
    val mCameraBindStationResultLive by lazy { createLiveData(false, "bind_station_result") }

    /** The BLE scan's state: 1 once a scan has ended without finding a device. */
    val scanStateLiveData by lazy { createLiveData(0, "scan_state") }

    /**
     * This callback is shared by the Wi-Fi scan request. It only logs, so a failed write does not
     * change the step or report a failure to the caller.
     */
    val mXMWriteCallback = object : XMWriteCallback() {
        override fun onWriteFailure(e: BleException) {
            AppLog.debug("code:${e.code}")
            AppLog.debug("发送数据失败:${e.description}")
        }

        override fun onWriteSuccess(current: Int, total: Int) {
            AppLog.debug("发送数据成功 page:$current $total")
        }
    }

    /**
     * Runs on the IO dispatcher inside viewModelScope, so the request stops when the view model is
     * cleared. The first argument is always 2, and only the response's success flag is used, in a
     * log line.
     */
    fun doReportEvent(type: Int, deviceType: String?, model: String?, sn: String?) {
        viewModelScope.launch(Dispatchers.IO) {
            val response =
                accountRequest.reportDeviceEvent(2, type, deviceType, model, sn)
            AppLog.log(Log.WARN, this@AddDeviceViewModel.warnTag(), "reportDeviceEvent success: ${response.success}")
        }
    }

    //连接ble设备
    fun connectBle(
        currentDev: BleDevice,
        updateFirmWare: Boolean?,
        connectResult: (success: Boolean) -> Unit
    ) {
        bleDevice = currentDev
        AppLog.log(Log.DEBUG, debugTag(), "startConnectBle: ${currentDev.name}")
        // Every outcome comes back through the GATT callback. connectResult is called with false
        // when notification registration fails or retries run out, and with true only on the
        // firmware-update path.
        XMBleManager.getInstance().connect(currentDev,
            object : BleGattCallback() {
                override fun onConnectFail(device: BleDevice?, exception: BleException?) {
                    connectRetryCount++
                    AppLog.log(Log.DEBUG, debugTag(), "onConnectFail: ")
                    // The counter goes up before this check, so failures 1 and 2 retry and failure
                    // 3 resets it to 0 and reports false. That gives three failed attempts in a
                    // row. The counter is reset only here.
                    if (connectRetryCount > 2) {
                        connectRetryCount = 0
                        connectResult.invoke(false)
                    } else {
                        // Retries with the same device, flag and callback, so the final result
                        // still reaches the original caller.
                        connectBle(currentDev, updateFirmWare, connectResult)
                    }
                }

                override fun onConnectSuccess(
                    device: BleDevice?,
                    gatt: BluetoothGatt?,
                    status: Int
                ) {
                    AppLog.log(Log.DEBUG, debugTag(), "onConnectSuccess: ")
                    // Uses the bleDevice field, which was set at the start of connectBle. The
                    // service is started on both the update path and the pairing path.
                    XMBleManager.getInstance().startService(bleDevice, 2)
                    //为升级固件功能，连接成功后不需要注册通知与扫描wifi
                    if (updateFirmWare == true) {
                        connectResult.invoke(true)
                    } else {
                        //主动连接设备后需要注册蓝牙通知后才能与设备进行交互
                        updateStep(2)

                        // Device messages are only received after this registration. The Wi-Fi
                        // scan request is therefore sent from onNotifySuccess, not right after the
                        // connection succeeds.
                        XMBleManager.getInstance()
                            .notify(object : XMBlePackageNotifyCallback() {
                                override fun onNotifySuccess() {
                                    AppLog.debug("注册通知成功 可以发送消息了")
                                    XMBleManager.getInstance().scanWifiList(mXMWriteCallback)
                                }
                                override fun onNotifyFailure(exception: BleException?) {
                                    AppLog.debug("注册通知失败:${exception?.description}")
                                    connectResult.invoke(false)
                                }

                                override fun onBleSignalReception(data: BleData?) {
                                    AppLog.log(Log.DEBUG, debugTag(), "onBleSignalReception: ${data?.payload}")
                                    // Messages are handled by their command value. A null data
                                    // object, or any command not listed here, falls into the empty
                                    // else branch and is ignored.
                                    when (data?.cmd) {
                                        6 -> {
                                            AppLog.debug("交互秘钥回来 SDK已处理")
                                        }

                                        3 -> {
                                            AppLog.debug("设备收到了并扫描WiFi请求")
                                        }
                                        //设备当前的步骤
                                        1003 -> {
                                            AppLog.log(Log.DEBUG, debugTag(), "设备的当前步骤: \nProcess code：${data.code} Process${data.payload.process}")
                                        }

                                        1002 -> {
                                            AppLog.log(Log.DEBUG, debugTag(), "设备的日志: \nProcess code：${data.code} Process${data.payload.desc}")
                                        }
                                        1001 -> {
                                            AppLog.log(Log.DEBUG, debugTag(), "设备： ${data.code} --- ${data.msg} ---- ${data.payload}")

                                            // A code of 0 posts success with the payload's sn. Any
                                            // other code posts a failure with the message, the
                                            // code as a string and the sn, so observers get the
                                            // serial either way.
                                            if (data.code == 0) {
                                                mBindingResultLiveData.postValue(FlowDataResult.success(data.payload.sn))
                                            } else {
                                                mBindingResultLiveData.postValue(FlowDataResult.fail(
                                                    data.msg,
                                                    data.code.toString(),
                                                    data.payload.sn
                                                )
                                                )
                                            }

                                        }

                                        1000 -> {
                                            // Copies the current list, appends one entry and
                                            // assigns a new list, so observers receive a new
                                            // instance. For example, a list of 2 networks becomes
                                            // 3 after the next such message. Entries are not
                                            // checked for duplicates.
                                            val wifiList = mWifiListLiveData.value.toMutableList()
                                            AppLog.log(Log.DEBUG, debugTag(), "wifi列表: ssid:${data.payload.ssid} , bssid:${data.payload.bssid} , auth:${data.payload.auth}")
                                            wifiList.add(ScanWifiResult(data.payload))
                                            mWifiListLiveData.value = wifiList
                                        }

                                        else -> {}
                                    }
                                }
                            })
                    }
                }

                override fun onDisConnected(
                    isActiveDisConnected: Boolean,
                    device: BleDevice?,
                    gatt: BluetoothGatt?,
                    status: Int
                ) {
                    AppLog.log(Log.DEBUG, debugTag(), "onDisConnected: ")
                    // Reacts to a disconnect by calling disconnect for the reported device. It
                    // does not retry and does not call connectResult.
                    XMBleManager.getInstance().disconnect(device)
                }

                override fun onStartConnect() {
                    AppLog.log(Log.DEBUG, debugTag(), "onStartConnect: ")
                }
            })
    }

    fun setScanState(state: Int) {
        scanStateLiveData.value = state
    }

    /**
     * Logs the step and then sets it. connectBle calls this with 2 once the pairing path starts.
     */
    fun updateStep(step: Int) {
        AppLog.log(Log.DEBUG, debugTag(), "updateStep: $step")
        mStepLiveData.value = step
    }

    companion object {
        const val moduleId: Int = 0

    }

    //发送绑定信息
    fun sendPairedDevice2(
        expands: XmExpands,
        success: Boolean,
    ) {
        // Turns the Boolean outcome into 1 or 0 for sendPairedDevice. The third and fourth
        // arguments are always 180 and an empty string.
        XmMqttManager.get().run {
            sendPairedDevice(
                expands,
                if (success) 1 else 0,
                180,
                ""
            )
        }
    }
}

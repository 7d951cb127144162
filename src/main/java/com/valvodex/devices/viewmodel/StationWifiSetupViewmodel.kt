/*
 * Holds Wi-Fi setup state for a station and sends scan and configure requests through
 * XmMqttManager, both addressed by the current expandsLiveData value. sendWifiConfig fills blank
 * arguments from the last stored credentials, stores the result, and sends it with the current
 * time.
 */
package com.valvodex.devices.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle

import com.valvodex.modular.base.BaseViewModel
import com.valvodex.modular.request.xm.XmDeviceRequest
import com.valvodex.modular.viewmodel.BindAbleState
import com.xm.xm_mqtt.XmMqttManager
import com.xm.xm_mqtt.bean.XmExpands

import org.json.JSONObject

class StationWifiSetupViewmodel(stateHandle: SavedStateHandle) : BaseViewModel(stateHandle){
    companion object {
        const val DEFAULT_MODE = 0
    }
    @JvmField
    val ssidState = BindAbleState<String>("")
    @JvmField
    val wifiCredentials = BindAbleState<Pair<String, String>>(Pair("", ""))
    @JvmField
    val resultLiveData = MutableLiveData<Int>()
    @JvmField
    val errorLiveData = MutableLiveData<Int>()
    @JvmField
    val retryCount = BindAbleState<Int>(8)
    @JvmField
    val timeoutSeconds = BindAbleState<Int>(8)
    /**
     * Both request methods read this at send time and pass whatever it holds to XmMqttManager,
     * null included.
     */
    val expandsLiveData = MutableLiveData<XmExpands>()
    private val xmRequest by lazy { XmDeviceRequest() }

    /** Asks the device to scan for Wi-Fi networks; the list arrives on the MQTT scan result. */
    fun sendXmRequest() {
        XmMqttManager.get().sendGetWiFiList(expandsLiveData.value, 0)
    }

    fun sendWifiConfig(ssidParam: String?, passwordParam: String?) {
//        获取当前的ssid和password
        val ssid = if (ssidParam.isNullOrEmpty()) wifiCredentials.internalValue.first else ssidParam
        val password =
            if (passwordParam.isNullOrEmpty()) wifiCredentials.internalValue.second else passwordParam
        // Stored before sending, so a later call with blank arguments reuses these values.
        wifiCredentials.internalValue = Pair(ssid, password)

        val request = xmRequest
        val data =
            JSONObject().apply { put("action", 0) }
        XmMqttManager.get().sendConfigureWiFI(
            expandsLiveData.value,
            ssid,
            password,
            System.currentTimeMillis()
        )
    }
}

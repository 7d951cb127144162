/*
 * Keeps one device's connection screen state in bindState, which starts from the default Ethernet
 * bean. updateNetworkState rebuilds that state from a Device. Nothing here writes to
 * xmExpandsLiveData or xmRequest; xmRequest is created on first access.
 */
package com.valvodex.devices.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import android.view.View
import com.valvodex.modular.base.BaseViewModel
import com.valvodex.modular.http.bean.Device
import com.valvodex.modular.request.xm.XmDeviceRequest
import com.valvodex.modular.viewmodel.BindAbleState
import com.xm.xm_mqtt.bean.XmExpands

class DeviceConnectionViewmodel(stateHandle: SavedStateHandle) : BaseViewModel(stateHandle) {
    val bindState = BindAbleState(DeviceConnectionBean())
    val xmExpandsLiveData = MutableLiveData<XmExpands>()
    val xmRequest by lazy {
        XmDeviceRequest()
    }

    /**
     * An offline device shows the offline state; an online one keeps the Ethernet layout with the
     * SSID it reports.
     */
    fun updateNetworkState(device: Device) {
        // Only a status of exactly 1 counts as online; any other value maps to OFFLINE.
        val online = device.online_status == 1
        // Starting from a new default bean keeps the Ethernet picture and texts even when the
        // device is offline. The visibility is set in apply after copy because copy would reset it
        // to GONE. For example, a status of 0 gives OFFLINE with ethernetVisibility GONE.
        BindAbleState.setIfChanged(bindState, DeviceConnectionBean().copy(
            currentConfigureSSID = device.device_info?.cur_ssid,
            networkState = if (online) NetworkState.ETHERNET else NetworkState.OFFLINE,
        ).apply { ethernetVisibility = if (online) View.VISIBLE else View.GONE })
    }
}

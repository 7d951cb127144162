package com.valvodex.devices.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.valvodex.modular.base.BaseViewModel
import com.valvodex.modular.request.xm.XmDeviceRequest
import com.valvodex.modular.viewmodel.BindAbleState
import com.xm.xm_mqtt.bean.XmExpands

class DeviceConnectionViewmodel(stateHandle: SavedStateHandle) : BaseViewModel(stateHandle) {
    /**
     * Starts from the no-arg bean, so the screen shows the Ethernet state until updated.
     */
    val bindState = BindAbleState(DeviceConnectionBean())
    val xmExpandsLiveData = MutableLiveData<XmExpands>()
    /**
     * Built only on first access.
     */
    val xmRequest by lazy {
        XmDeviceRequest()
    }
}

/*
 * Holds the rename screen's device parameter and origin, and sends a rename to the XM or Tuya
 * backend according to the parameter's platform field.
 */
package com.valvodex.devices.viewmodel

import androidx.lifecycle.SavedStateHandle
import com.valvodex.modular.base.BaseViewModel
import com.valvodex.modular.http.bean.UpdateDeviceInfoParam
import com.valvodex.modular.request.tuya.TuyaDeviceRequest
import com.valvodex.modular.request.xm.XmDeviceRequest

class ModifyNameViewModel(stateHandle: SavedStateHandle) : BaseViewModel(stateHandle) {
    /**
     * The default is an empty UpdateDeviceInfoParam under the key "param", so it is non-null.
     */
    val paramLiveData by lazy {
        createLiveData(UpdateDeviceInfoParam(), "param")
    }

    val fromLiveData by lazy {
        createLiveData("fragment_device_setting", "from")
    }

    /**
     * Each request object is created only when first used, so a rename touches just the backend it
     * needs.
     */
    val xmRequest by lazy {
        XmDeviceRequest()
    }

    val tuyaRequest by lazy {
        TuyaDeviceRequest()
    }

    fun renameDevice2(name:String){
        // Platform 0 goes to XM and 1 goes to Tuya. Any other value sends nothing and reports
        // nothing.
        when(paramLiveData.value.platform){
            // XM platform
            0->{
                // A null sn or product is sent as an empty string rather than skipped.
                xmRequest.updateDeviceInfo(
                    sn = paramLiveData.value.sn?:"",
                    productId = paramLiveData.value.product?:"",
                    name = name
                )
            }
            // Tuya platform
            1->{
                // Tuya identifies the device by the same sn field, passed as devId.
                tuyaRequest.renameDevice(
                    devId = paramLiveData.value.sn?:"",
                    name = name
                )
            }
        }
    }
}

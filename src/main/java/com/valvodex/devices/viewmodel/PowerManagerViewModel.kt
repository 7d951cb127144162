/*
 * View model for power-mode screens, holding a lazily built device request and lazily created
 * LiveData wrappers, each registered through createLiveData with an initial value and a string
 * key.
 */
package com.valvodex.devices.viewmodel

import androidx.lifecycle.SavedStateHandle
import com.valvodex.baseuslibrary.livedata.LiveDataWrap
import com.valvodex.modular.base.BaseViewModel
import com.valvodex.modular.http.bean.Device
import com.valvodex.modular.http.bean.DeviceExpands
import com.valvodex.modular.http.bean.XmDeviceInfo
import com.valvodex.modular.request.xm.XmDeviceRequest

class PowerManagerViewModel(stateHandle: SavedStateHandle) : BaseViewModel(stateHandle) {
    /**
     * Built on first access; one instance serves this view model.
     */
    val xmRequest: XmDeviceRequest by lazy {
        XmDeviceRequest()
    }
    companion object {
        /**
         * Starting value for currentModeLive.
         */
        const val defaultValue = 0
    }
    ///当前选择的模式
    val currentModeLive: LiveDataWrap<Int> by lazy {
        // Starts at defaultValue, 0, until a mode is chosen.
        createLiveData(defaultValue,"current_mode")
    }
    ///当前设备
    val currentDeviceLive: LiveDataWrap<Device> by lazy {
        // Starts as an empty Device() instance.
        createLiveData(Device(),"current_device")
    }

    ///设备信息
    val deviceInfoLive: LiveDataWrap<XmDeviceInfo> by lazy {
        createLiveData(XmDeviceInfo(),"device_info")
    }

    ///设备信息扩展
    val deviceExpandsLive: LiveDataWrap<DeviceExpands> by lazy {
        createLiveData(DeviceExpands(),"device_expands")
    }

    ///实时模式下单独接收设备信息
    val realTimeRefreshLive: LiveDataWrap<XmDeviceInfo> by lazy {
        createLiveData(XmDeviceInfo(),"real_time_fresh")
    }

    ///智能模式下是否开启静默模式
    val smartPirSilenceLive : LiveDataWrap<Boolean> by lazy {
        // Defaults to false, so silence is off until set.
        createLiveData(false,"smart_pir_silence")
    }
}

/*
 * Holds the event list screen's XmRequest and a bound-device list, made by createLiveData from an
 * empty list and the name "bind_devices". Both are created on first access.
 */
package com.valvodex.devices.viewmodel

import androidx.lifecycle.SavedStateHandle
import com.valvodex.modular.base.BaseViewModel
import com.valvodex.modular.request.xm.XmRequest

class EventListViewModel(stateHandle: SavedStateHandle) : BaseViewModel(stateHandle) {

    val xmRequest: XmRequest by lazy {
        XmRequest()
    }

    val _mBindDevicesLiveData by lazy {
        createLiveData(arrayListOf<Any>(), "bind_devices")
    }
}

/*
 * Exposes firmware version results as a StateFlow that starts as FlowDataResult(false) and is
 * replaced on each getDeviceVersionInfo call.
 */
package com.valvodex.devices.viewmodel

import androidx.lifecycle.SavedStateHandle

import com.valvodex.modular.base.BaseViewModel
import com.valvodex.modular.datamodel.FirmwareData
import com.valvodex.modular.http.bean.DeviceVersionBean
import com.valvodex.modular.request.FlowDataResult

import kotlinx.coroutines.flow.MutableStateFlow

class UpgradeViewModel(stateHandle: SavedStateHandle) : BaseViewModel(stateHandle) {

    private val repository by lazy { UpgradeRepository() }

    val deviceVersionState = MutableStateFlow<FlowDataResult<FirmwareData<DeviceVersionBean>>>(
        FlowDataResult(false)
    )

    suspend fun getDeviceVersionInfo() {
        // Always passes a null device id, and the state changes only after the suspending fetch
        // returns.
        deviceVersionState.value = repository.fetchDeviceInfo(null)
    }
}

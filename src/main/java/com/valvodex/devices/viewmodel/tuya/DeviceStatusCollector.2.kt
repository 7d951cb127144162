package com.valvodex.devices.viewmodel.tuya

import com.valvodex.baseuslibrary.extension.logTag
import com.valvodex.devices.fragment.RequestErrorHandler
import com.valvodex.modular.event.TuyaDeviceStatusEvent
import kotlinx.coroutines.flow.FlowCollector

class DeviceStatusCollector(private val viewModel: TuyaLiveViewModel) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val event = value as TuyaDeviceStatusEvent
        // Status events for other devices are ignored.
        if (event.devId != viewModel.devId) return
        when (event.type) {
            2 -> {
                // Type 2 makes the controls follow the device's online flag; nothing changes when
                // no device bean is found.
                val dev = viewModel.getDeviceBean()
                if (dev != null) {
                    viewModel.cameraStatus.setControlsVisible(dev.isOnline)
                }
            }
            3 -> {
                // Type 3 carries the signal strength as an Int; any other payload drops the event.
                val signal = event.data as? Int ?: return
                RequestErrorHandler.logWithIndex("wifi signal update : ", signal, 3, viewModel.logTag())
                viewModel.qualityLiveData.postValue(signal)
            }
        }
    }
}

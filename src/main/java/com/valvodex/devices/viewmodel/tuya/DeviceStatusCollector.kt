/*
 * Flow collectors that react to device status events for the device held by a settings view model
 * or a live view model. Each drops events for other device ids, then dispatches on the event type.
 * The settings collector refreshes device info, online state and Wi-Fi signal, and the live
 * collector handles only online state and signal; results are published through LiveData or
 * observable fields.
 */
package com.valvodex.devices.viewmodel.tuya

import com.valvodex.baseuslibrary.extension.logTag
import com.valvodex.devices.fragment.RequestErrorHandler
import com.valvodex.modular.event.TuyaDeviceStatusEvent
import kotlinx.coroutines.flow.FlowCollector

internal class DeviceStatusCollector(private val viewModel: TuyaDeviceSettingViewModel) : FlowCollector<TuyaDeviceStatusEvent> {
    override suspend fun emit(event: TuyaDeviceStatusEvent) {
        if (event.devId == viewModel.devId) {
            when (event.type) {
                // Device info changed
                1 -> viewModel.refreshDeviceInfo()
                // Online state changed
                2 -> {
                    // postValue lets this run off the main thread; the observable field is set
                    // directly as well, and both fall back to offline when no device bean exists.
                    viewModel.online.postValue(viewModel.getDeviceBean()?.isOnline ?: false)
                    viewModel.deviceSettingData.isOnline.set(viewModel.getDeviceBean()?.isOnline ?: false)
                }
                // Wi-Fi signal strength changed
                3 -> {
                    // Non-Int data is ignored, so neither the log nor the signal update happens.
                    val signal = event.data as? Int
                    if (signal != null) {
                        RequestErrorHandler.logWithIndex("wifi signal update : ", signal, 3, logTag(viewModel))
                        viewModel.wifiSignal.postValue(signal)
                    }
                }
            }
        }
    }
}

class LiveDeviceStatusCollector(private val viewModel: TuyaLiveViewModel) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Unchecked cast: any value that is not a TuyaDeviceStatusEvent throws ClassCastException.
        val event = value as TuyaDeviceStatusEvent
        if (event.devId != viewModel.devId) return
        when (event.type) {
            // Only the camera status is updated, and nothing happens without a device bean; type 1
            // events are ignored here.
            2 -> {
                val dev = viewModel.deviceBean
                if (dev != null) {
                    viewModel.cameraStatus.updateOnline(dev.isOnline)
                }
            }
            3 -> {
                val signal = event.data as? Int ?: return
                RequestErrorHandler.logWithIndex("wifi signal update : ", signal, 3, viewModel.logTag())
                viewModel.qualityLiveData.postValue(signal)
            }
        }
    }
}

/*
 * Stores each stream state code from a flow in cameraStatus.selectedIndex and notifies observers.
 * It then sets muted to true for 0 and false for -2, -1 and 1.
 */
package com.valvodex.devices.viewmodel.tuya

import kotlinx.coroutines.flow.FlowCollector

class StreamStateCollector(private val viewModel: TuyaLiveViewModel) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val streamState = (value as Number).toInt()
        viewModel.cameraStatus.also {
            it.selectedIndex = streamState
            it.notifyChange()
        }
        // Codes outside -2..1 leave muted unchanged. Matched codes trigger a second notifyChange.
        when (streamState) {
            -2, -1 -> viewModel.cameraStatus.also {
                it.muted = false
                it.notifyChange()
            }
            0 -> viewModel.cameraStatus.also {
                it.muted = true
                it.notifyChange()
            }
            1 -> viewModel.cameraStatus.also {
                it.muted = false
                it.notifyChange()
            }
        }
    }
}

/*
 * Maps record status codes from a flow onto the recording flag. Codes 0 and 4 set it to true.
 * Every other code clears it, resets frameCounter to 0 and posts a frame rate of 0.
 */
package com.valvodex.devices.viewmodel.tuya

import kotlinx.coroutines.flow.FlowCollector

class RecordStatusCollector(private val viewModel: TuyaLiveViewModel) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val status = (value as Number).toInt()
        // The -2/-1, 1 and else branches do the same three steps.
        when (status) {
            -2, -1 -> {
                viewModel.setRecordStatus(false)
                viewModel.frameCounter.set(0)
                viewModel.frameRateLiveData.postValue(0L)
            }
            // Turning recording on leaves frameCounter and the frame rate untouched.
            0 -> viewModel.setRecordStatus(true)
            1 -> {
                viewModel.setRecordStatus(false)
                viewModel.frameCounter.set(0)
                viewModel.frameRateLiveData.postValue(0L)
            }
            4 -> {
                viewModel.setRecordStatus(true)
            }
            else -> {
                viewModel.setRecordStatus(false)
                viewModel.frameCounter.set(0)
                viewModel.frameRateLiveData.postValue(0L)
            }
        }
    }
}

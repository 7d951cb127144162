/*
 * Starts a playback connection. When a device config exists, it first hands the event's duration
 * to the stream event manager, then marks loading and runs ConnectP2pTask on the IO dispatcher,
 * keeping the job in connectJob.
 */
package com.valvodex.devices.viewmodel

import androidx.lifecycle.viewModelScope
import com.valvodex.modular.http.bean.History
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class PlaybackP2pConnectAction(
    private val viewModel: PlaybackViewModel
) : () -> Unit {

    override fun invoke() {
        // The duration is end_time minus start_time, with a missing start counting as 0: start 100
        // and end 160 give 60, and no end gives 0.
        viewModel.deviceConfig?.let { config ->
            viewModel.streamEventManager.setRecordingConfig(
                config,
                viewModel.eventHistoryLive.value.payload?.end_time?.let { endTime ->
                    endTime - (viewModel.eventHistoryLive.value.payload?.start_time ?: 0L)
                } ?: 0L
            )
        }
        viewModel.loadingLive.value = true
        viewModel.connectJob = viewModel.viewModelScope.launch(Dispatchers.IO) {
            ConnectP2pTask(viewModel).run(this)
        }
    }
}

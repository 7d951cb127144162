package com.valvodex.devices.viewmodel.tuya

import android.util.Log
import com.valvodex.baseuslibrary.extension.logTag
import kotlinx.coroutines.flow.FlowCollector

internal class DpUpdateCollector(private val viewModel: TuyaDeviceSettingViewModel) : FlowCollector<Pair<String, String>> {
    override suspend fun emit(pair: Pair<String, String>) {
        // Updates for other devices are ignored; the second value is a JSON map of DPs.
        if (pair.first == viewModel.devId) {
            Log.d(logTag(viewModel), "onDpUpdate: ${pair.second}")
            viewModel.updateFromDps(viewModel.gson.fromJson(pair.second, DpMapTypeToken().type))
        }
    }
}

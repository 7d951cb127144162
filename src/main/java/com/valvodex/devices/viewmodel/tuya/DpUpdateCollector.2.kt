package com.valvodex.devices.viewmodel.tuya

import com.valvodex.baseuslibrary.extension.logTag
import com.valvodex.modular.utils.AppLog
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.FlowCollector

/**
 * Handles (devId, JSON) pairs from the device-point stream; only pairs for this view model's
 * device are parsed.
 */
class DpUpdateCollector(private val viewModel: TuyaLiveViewModel) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val pair = value as Pair<*, *>
        if (pair.first == viewModel.devId) {
            AppLog.log(3, viewModel.logTag(), "onDpUpdate: ${pair.second}")
            val type = object : TypeToken<Map<String, Any?>>() {}.type
            // The second element must be a JSON object string; any other value throws here.
            val dps: Map<String, Any?> = viewModel.gson.fromJson(pair.second as String, type)
            viewModel.handleDpsData(dps)
        }
    }
}

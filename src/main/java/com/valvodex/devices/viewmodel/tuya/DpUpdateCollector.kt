/*
 * Collectors for data-point updates that arrive as device id and JSON string pairs. A pair for the
 * view model's device is parsed by Gson into a map and handed to that view model's handler; other
 * pairs are dropped.
 */
package com.valvodex.devices.viewmodel.tuya

import android.util.Log
import com.valvodex.baseuslibrary.extension.logTag
import kotlinx.coroutines.flow.FlowCollector
import com.valvodex.modular.utils.AppLog
import com.google.gson.reflect.TypeToken

internal class DpUpdateCollector(private val viewModel: TuyaDeviceSettingViewModel) : FlowCollector<Pair<String, String>> {
    override suspend fun emit(pair: Pair<String, String>) {
        if (pair.first == viewModel.devId) {
            Log.d(logTag(viewModel), "onDpUpdate: ${pair.second}")
            // Gson turns JSON numbers into Double when the target value type is Any.
            viewModel.updateFromDps(viewModel.gson.fromJson(pair.second, DpMapTypeToken().type))
        }
    }
}

class LiveDpUpdateCollector(private val viewModel: TuyaLiveViewModel) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Unchecked casts: a non-Pair value or a non-String second element throws rather than
        // being skipped.
        val pair = value as Pair<*, *>
        if (pair.first == viewModel.devId) {
            AppLog.log(Log.DEBUG, viewModel.logTag(), "onDpUpdate: ${pair.second}")
            val type = object : TypeToken<Map<String, Any>>() {}.type
            val dps: Map<String, Any> = viewModel.gson.fromJson(pair.second as String, type)
            viewModel.handlerDpsData(dps)
        }
    }
}

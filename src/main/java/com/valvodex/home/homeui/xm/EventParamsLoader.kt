/*
 * Builds the event-list request from the fragment's stateHolder filters, fills in any defaults
 * still missing, logs the result and hands it to the view model's xmRequest. The filter work runs
 * on Dispatchers.IO. Logging and the request run back on the caller's context once withContext
 * returns.
 */
package com.valvodex.home.homeui.xm

import com.valvodex.home.homeui.edge.BaseEventFragment
import android.util.Log
import com.valvodex.baseuslibrary.extension.tagOf
import com.valvodex.modular.user.NewEventsLabelType
import com.jalvivia.xmapi.xm_bean.GetEventListParams
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

/**
 * 加载参数
 */
internal suspend fun CoroutineScope.loadEventParams(fragment: BaseEventFragment, startTime:  Long?, endTime:  Long?) {
        // Created outside withContext so the logging and the request below can still reach it.
        val params = GetEventListParams()
        withContext(Dispatchers.IO) {
            params.size = 100
            params.devices=ArrayList()
            params.filters = GetEventListParams.FiltersParams()
            params.filters.label=ArrayList()
            params.filters.event=ArrayList()
            // Type 0 keys become Int labels, and toInt throws on a non-numeric key. Type 1 keys
            // are device ids. Any other type is dropped.
            fragment.stateHolder.filters.entries.forEach { entry ->
                // 0: detection label, 1: device
                when (entry.value.type) {
                    0 -> {
                        params.filters.label.add(entry.value.key.toInt())
                    }
                    1 -> {
                        params.devices.add(entry.value.key)
                    }
                }
            }

            // With no label filter chosen, every NewEventsLabelType key is sent, so "none
            // selected" means "all labels".
            if (params.filters.label.isEmpty()) {
                NewEventsLabelType.entries.forEach {
                    params.filters.label.add(it.filterData.key.toInt())
                }
            }
            if (params.devices.isEmpty()) {
                params.devices.addAll(fragment.stateHolder.devices)
            }
            // Runs only when NewEventsLabelType has no entries, because the earlier block fills
            // labels otherwise.
            if (params.filters.label.isEmpty()) {
                fragment.stateHolder.defaultLabels.forEach {
                    params.filters.label.add(it.key.toInt())
                }
            }
            if (params.filters.event.isEmpty()) {
            }
            // A null bound leaves the params' own default in place.
            startTime?.let { params.start_time = it }
            endTime?.let { params.end_time = it }

        }
        // Gives lines such as "Dev: [a][b]Detection: [1][2]", with no separator before
        // "Detection".
        val sstp = StringBuilder()
        sstp.append("Dev: ")
        params.devices?.forEach { dev ->
            sstp.append("[$dev]")
        }
        sstp.append("Detection: ")
        params.filters.label?.forEach { d ->
            sstp.append("[$d]")
        }
        Log.d(tagOf(fragment), sstp.toString())
        Log.i(tagOf(fragment),"getEventList: initParamsAndRequestData" )
        fragment.eventsViewModel.xmRequest.getEventList( params)

}

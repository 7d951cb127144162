/*
 * Loads the playback events for the given time range using the view model's page size, then logs
 * the returned history list through post on the view.
 */
package com.valvodex.devices.widget

import android.util.Log

import com.valvodex.baseuslibrary.extension.tag
import com.valvodex.modular.utils.post

import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.refreshEvents(
    view: PlaybackEventView,
    startTime: Long,
    endTime: Long
) {
    view.run {
        val pair = viewModel.refreshEventsList(startTime, endTime, viewModel.pageSize)
        post {
            Log.i(this@refreshEvents.tag(), "refreshData: ${pair.data?.history_list}")
        }
    }
}

/*
 * Applies each emitted state to the event list, the date label and the empty view. When
 * bindingAdapter.m() returns more than zero, the new list is diffed in with a
 * PlaybackEventRefreshTask callback. Otherwise the models are replaced outright and a scroll
 * position is restored. Every emitted value is cast to PlaybackEventsUiState, so the flow must
 * carry only that type.
 */
package com.valvodex.devices.widget

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.valvodex.devices.viewmodel.PlaybackEventsUiState
import com.valvodex.devices.viewmodel.UIEvent
import com.valvodex.modular.utils.AppLog
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.models
import com.drake.brv.utils.setDifferModels
import kotlinx.coroutines.flow.FlowCollector

class PlaybackEventsCollector<T>(val view: PlaybackEventView) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val uiState = value as PlaybackEventsUiState
        AppLog.debug("isPortrait: ${view.filterEnabled} ,Playback events update, version: ${uiState.eventsVersion} size: ${uiState.eventList?.size}")
        view.binding.rvEvents.apply {
            val isScrolling = bindingAdapter.m() > 0
            
            // 更新数据
            if (isScrolling) {
                view.binding.rvEvents.setDifferModels(uiState.eventList?.toList(), true, PlaybackEventRefreshTask(view))
            } else {
                view.binding.rvEvents.models = uiState.eventList?.toList()
                val layoutManager = view.binding.rvEvents.layoutManager as LinearLayoutManager
                // The remembered position depends on filterEnabled: potraitMemoPos when it is set,
                // landspaceMemoPos when it is not; a null memo falls through to the search for the
                // playing event.
                if (view.filterEnabled && uiState.potraitMemoPos != null) {
                    layoutManager.scrollToPosition(uiState.potraitMemoPos)
                } else if (!view.filterEnabled && uiState.landspaceMemoPos != null){
                    layoutManager.scrollToPosition(uiState.landspaceMemoPos)
                } else {
                    // With no remembered position, the list just assigned is scanned for the first
                    // UIEvent whose eventId matches playEvent, and the list scrolls there; a null
                    // or empty list, or no match, leaves the scroll alone.
                    val oldList = view.binding.rvEvents.models
                    val index = oldList?.lastIndex ?: -1
                    if (oldList != null && index >= 0) {
                        for (i in 0..index) {
                            val item = oldList[i]
                            if (item is UIEvent && item.eventId == uiState.playEvent?.event_id) {
                                view.binding.rvEvents.layoutManager?.scrollToPosition(i)
                                break
                            }
                        }
                    }
                }
            }
        }
        // An empty date keeps the previous label, and a null eventList leaves the empty view as it
        // was.
        if (uiState.date.isNotEmpty()) view.binding.tvDate.text = uiState.date
        uiState.eventList?.let {
            view.binding.viewEmpty.visibility = if (it.isEmpty()) View.VISIBLE else View.GONE
        }
    }

}

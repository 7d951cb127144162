/*
 * Navigates to playback when the selected event changes. It watches the event UI state and reacts
 * only when the new play event differs from the event already playing. It then copies the event,
 * the history list and the playback parameters into the shared view model, and saves panel
 * visibility and list scroll position in a bundle. Finally it hides the landscape event view,
 * jumps to "fragment_playback" and resets the selection.
 */
package com.valvodex.devices.fragment

import android.os.Bundle
import android.util.Log
import androidx.recyclerview.widget.LinearLayoutManager
import com.valvodex.baseuslibrary.extension.tag
import com.valvodex.modular.http.bean.History
import com.valvodex.modular.router.jumpWithExtras
import com.valvodex.router.core.template.ExtrasBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged

internal suspend fun StreamPlaybackFragment.collectPlaybackEvents(scope: CoroutineScope) {
    // Emissions with the same event_id are dropped, and this includes two emissions that both have
    // no play event.
    eventViewModel.uiStateFlow
        .distinctUntilChanged { old, new -> old.playEvent?.event_id == new.playEvent?.event_id }
        .collect {
            it.playEvent?.let {
                // Selecting the event that is already playing causes no navigation.
                if (it.event_id != playbackViewModel.eventHistoryLive.value.event_id) {
                    //更新sharedViewModel当前的history
                    sharedViewModel.historyLiveData.value = it
                    val historyList = eventViewModel.getHistoryList()
                    val newList=ArrayList<History>()
                    newList.addAll(historyList) //传递列表副本
                    sharedViewModel.historyListLiveData.value = newList
                    val bundle = Bundle().apply {
                        putBoolean("portraitShow", eventViewModel.uiStateFlow.value.isPortraitEventViewShow)
                        putBoolean(
                            "landspaceShow",
                            eventViewModel.uiStateFlow.value.isLandspaceEventViewShow
                        )
                        // When the orientation is 0, the position comes from the dialog's list
                        // under LandspaceMemoPos. Any other value reads the playback view's list
                        // under PortraitMemoPos. If that view is null, no position key is written.
                        if (playbackViewModel.screenOrientationLive.value == 0) {
                            eventUIModule.dialog?.eventView?.let {
                                // The cast throws if the list uses another layout manager. With no
                                // visible items, the position is -1.
                                val pos = (it.binding.rvEvents.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                                putInt("LandspaceMemoPos", pos)
                            }
                        } else {
                            eventUIModule.playbackView?.let {
                                val pos = (it.binding.rvEvents.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                                putInt("PortraitMemoPos", pos)
                            }
                        }
                    }
                    // The landscape view is hidden only after its visibility has been stored in
                    // the bundle.
                    eventUIModule.viewModel.setLandspaceEventViewShow(false)
                    sharedViewModel.playbackParam.value =
                        eventViewModel.playbackParam.value
                    // These values are read only for the log line.
                    var startTime=eventViewModel.playbackParam.value?.qurryTimeRange?.startTime
                    var endTime=eventViewModel.playbackParam.value?.qurryTimeRange?.endTime
                    Log.i(scope.tag, "initViewLiveDataObserver: $startTime --- $endTime" )
                    jumpWithExtras(
                        bundle,
                        ExtrasBean().apply { enabled = true },
                        false,
                        "fragment_playback"
                    )
                    playbackViewModel.resetSelection()
                }
            }
        }
}

/*
 * While the fragment is at least STARTED, this collects the event view model's UI state and reacts
 * only when the selected event's id changes; the collection restarts each time the lifecycle
 * reaches STARTED again. For a selection that differs from the current playback history event, it
 * copies the event, the history list and the playback params into the shared view model. It then
 * packs the visibility flags and the list position into a Bundle, hides the landscape event view,
 * calls jumpWithExtras with "fragment_playback", and resets the selection.
 */
package com.valvodex.devices.fragment

import android.os.Bundle
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.valvodex.baseuslibrary.extension.logTag
import com.valvodex.modular.router.jumpWithExtras
import com.valvodex.router.core.template.ExtrasBean
import kotlinx.coroutines.flow.distinctUntilChanged

internal suspend fun PlaybackFragment.observeEventSelectionWhenStarted() =
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        eventViewModel.uiStateFlow
            .distinctUntilChanged { old, new ->
                old.playEvent?.event_id == new.playEvent?.event_id
            }
            .collect {
                it.playEvent?.let { event ->
                    if (event.event_id == playbackViewModel.eventHistoryLive.value.event_id) return@let
                    sharedViewModel.currentPlaybackHistory.value = event
                    // Passes a new ArrayList built from the history list rather than the list
                    // object itself.
                    sharedViewModel.historyList.value = ArrayList(eventViewModel.getHistoryList())
                    val bundle = Bundle().apply {
                        putBoolean(
                            "portraitShow",
                            eventViewModel.uiStateFlow.value.isPortraitEventViewShow
                        )
                        putBoolean(
                            "landspaceShow",
                            eventViewModel.uiStateFlow.value.isLandspaceEventViewShow
                        )
                        val curShowStatus = playbackViewModel.screenOrientationLive.value

                        // When the orientation value is 0, the position is read from the dialog's
                        // event list and stored as "LandspaceMemoPos". Any other value uses the
                        // playback view's list and "PortraitMemoPos".
                        if (curShowStatus == 0) {
                            val size =
                                eventUIModule.dialog?.eventView?.let { view ->
                                    (view.binding.rvEvents.layoutManager as LinearLayoutManager)
                                        .findFirstVisibleItemPosition()
                                }
                            // If the view is absent, no position key is added to the bundle.
                            size?.let {
                                putInt("LandspaceMemoPos", it)
                            }
                        } else {
                            val size =
                                eventUIModule.playbackView?.let { view ->
                                    (view.binding.rvEvents.layoutManager as LinearLayoutManager)
                                        .findFirstVisibleItemPosition()
                                }
                            size?.let {
                                putInt("PortraitMemoPos", it)
                            }
                        }

                    }
                    // This runs after the bundle is built, so the bundle keeps the landscape flag
                    // as it was before hiding.
                    eventUIModule.viewModel.setLandspaceEventViewShow(false)
                    sharedViewModel.playbackParam.value = eventViewModel.playbackParam.value
                    Log.i(
                        logTag(),
                        "initViewLiveDataObserver: ${eventViewModel.playbackParam.value?.qurryTimeRange?.startTime} --- ${eventViewModel.playbackParam.value?.qurryTimeRange?.endTime}"
                    )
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

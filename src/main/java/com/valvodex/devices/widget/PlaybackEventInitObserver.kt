/*
 * Collects the view model's UI state, drops states PlaybackEventInitObserverFilter counts as
 * unchanged, and hands the rest to PlaybackEventsCollector.
 */
package com.valvodex.devices.widget

import kotlinx.coroutines.flow.distinctUntilChanged

suspend fun PlaybackEventView.collectPlaybackEvents() {
    viewModel.uiState.distinctUntilChanged(PlaybackEventInitObserverFilter)
        .collect(PlaybackEventsCollector(this@collectPlaybackEvents))
}

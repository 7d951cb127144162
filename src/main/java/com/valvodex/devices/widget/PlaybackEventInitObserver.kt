package com.valvodex.devices.widget

import kotlinx.coroutines.flow.FlowKt

/**
 * Suspends for as long as the state flow is collected, passing each state that gets through to
 * PlaybackEventsCollector.
 */
suspend fun PlaybackEventView.collectPlaybackEvents() {
    FlowKt.j(PlaybackEventInitObserverFilter, viewModel.uiState)
        .collect(PlaybackEventsCollector(this@collectPlaybackEvents))
}

package com.valvodex.devices.widget

import com.valvodex.devices.viewmodel.PlaybackEventsUiState

/**
 * Two states with the same events version count as one, so the list is redrawn only when the
 * events change.
 */
object PlaybackEventInitObserverFilter : (PlaybackEventsUiState, PlaybackEventsUiState) -> Boolean {
    override fun invoke(old: PlaybackEventsUiState, new: PlaybackEventsUiState): Boolean =
        old.eventsVersion == new.eventsVersion
}

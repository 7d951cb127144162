/*
 * Compares two events UI states by the portrait event view flag alone, so distinctUntilChanged
 * lets through only changes to that flag.
 */
package com.valvodex.devices.fragment

import com.valvodex.devices.viewmodel.PlaybackEventsUiState

internal object PortraitEventsDiffer : (
    PlaybackEventsUiState,
    PlaybackEventsUiState
) -> Boolean {

    override fun invoke(
        old: PlaybackEventsUiState,
        new: PlaybackEventsUiState
    ): Boolean {
        return old.isPortraitEventViewShow == new.isPortraitEventViewShow
    }
}

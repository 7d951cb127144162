/*
 * Collects the events UI state until the calling coroutine is cancelled, and in cache mode hides
 * the margin view while the portrait event view is shown.
 */
package com.valvodex.devices.fragment

import android.view.View
import kotlinx.coroutines.flow.distinctUntilChanged

internal suspend fun StreamPlaybackFragment.observePortraitVisibility() {
    eventViewModel.uiState
        .distinctUntilChanged(PortraitEventsDiffer)
        .collect { uiState ->
            if (playbackViewModel.cacheModeState().value == true) {
                binding.marginView.setVisibility(
                    if (uiState.isPortraitEventViewShow) View.GONE else View.VISIBLE
                )
            }
        }
}

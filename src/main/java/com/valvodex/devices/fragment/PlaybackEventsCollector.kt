/*
 * Collects event UI state and reacts only when the portrait event view flag changes; in dual live
 * mode the margin view shows just while that view is hidden.
 */
package com.valvodex.devices.fragment

import android.view.View
import kotlinx.coroutines.flow.distinctUntilChanged

// 事件变化监听
suspend fun collectPlaybackEvents(fragment: PlaybackFragment) {
    fragment.eventViewModel.uiState.distinctUntilChanged { old, new ->
        old.isPortraitEventViewShow == new.isPortraitEventViewShow
    }.collect {
        if (fragment.playbackViewModel.isDualLive.value) {
            fragment.mBinding.marginView.visibility =
                if (!it.isPortraitEventViewShow) View.VISIBLE else View.GONE
        }
    }
}

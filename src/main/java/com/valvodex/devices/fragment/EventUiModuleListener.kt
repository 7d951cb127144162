/*
 * Scrolls a scroll view to its bottom when invoked with true and ignores false; the lambda fetches
 * the view fresh on every call.
 */
package com.valvodex.devices.fragment

import android.view.View
import android.widget.ScrollView

class EventUiModuleListener(private val scrollView: () -> ScrollView) : (Boolean) -> Unit {
    constructor(fragment: PlaybackFragment) : this({ fragment.mBinding.scrollView })

    constructor(fragment: StreamPlaybackFragment) : this({ fragment.mBinding.scrollView })

    override fun invoke(show: Boolean) {
        if (show) {
            scrollView().fullScroll(View.FOCUS_DOWN)
        }
    }
}

/*
 * Scrolls the fragment's scroll view to its bottom when invoked with true and leaves it unchanged
 * when invoked with false.
 */
package com.valvodex.devices.fragment

import android.view.View

internal class EventUiScrollListener(
    private val fragment: StreamPlaybackFragment
) : (Boolean) -> Unit {
    override fun invoke(scroll: Boolean) {
        if (scroll) {
            fragment.binding.scrollView.fullScroll(View.FOCUS_DOWN)
        }
    }
}

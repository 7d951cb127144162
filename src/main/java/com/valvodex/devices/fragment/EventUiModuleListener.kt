package com.valvodex.devices.fragment

import android.view.View

/**
 * On show, scroll the view to its bottom; hiding does nothing.
 */
class EventUiModuleListener(private val fragment: PlaybackFragment) : (Boolean) -> Unit {
    override fun invoke(show: Boolean) {
        if (show) {
            fragment.mBinding.scrollView.fullScroll(View.FOCUS_DOWN)
        }
    }
}

/*
 * Starts collection each time the fragment reaches STARTED and cancels it when the fragment drops
 * below STARTED.
 */
package com.valvodex.devices.fragment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

/*STARTED期间监听播放事件的变化*/
internal suspend fun StreamPlaybackFragment.observePlaybackEventsStarted() {
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        collectPlaybackEvents(this)
    }
}

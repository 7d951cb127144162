/*
 * Suspends until the lifecycle is destroyed and runs the given block on each STARTED.
 */
package com.valvodex.devices.fragment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun StreamPlaybackFragment.initViewObserverStarted() {
    repeatOnLifecycle(Lifecycle.State.STARTED) {

    }
}

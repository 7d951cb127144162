package com.valvodex.devices.fragment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

/**
 * Reruns collectPlaybackEvents on each STARTED and cancels it below STARTED.
 */
internal suspend fun PlaybackFragment.observeViewStateWhenStarted() =
    repeatOnLifecycle(Lifecycle.State.STARTED) { collectPlaybackEvents(this@observeViewStateWhenStarted) }

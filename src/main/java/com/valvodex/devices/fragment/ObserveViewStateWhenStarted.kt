package com.valvodex.devices.fragment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

/**
 * Reruns observeViewState on each STARTED and cancels it below STARTED.
 */
private suspend fun PlaybackFragment.observeViewStateWhenStarted() =
    repeatOnLifecycle(Lifecycle.State.STARTED) { observeViewState() }

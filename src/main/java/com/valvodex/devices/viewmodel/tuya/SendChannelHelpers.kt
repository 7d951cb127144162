package com.valvodex.devices.viewmodel.tuya

import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive

/**
 * Sends a download progress value to the channel, ignoring failures such as a closed channel.
 */
suspend fun sendDownloadProgress(channel: SendChannel<Int>, value: Int) {
    // Failures are ignored, but a cancellation of the calling coroutine still propagates
    // from here.
    try {
        channel.send(value)
    } catch (e: Exception) {
        currentCoroutineContext().ensureActive()
    }
}

/**
 * Sends false to the channel, ignoring failures such as a closed channel; a cancellation of the
 * calling coroutine still propagates.
 */
suspend fun sendFalseToChannel(channel: SendChannel<Boolean>) {
    try {
        channel.send(false)
    } catch (e: Exception) {
        currentCoroutineContext().ensureActive()
    }
}

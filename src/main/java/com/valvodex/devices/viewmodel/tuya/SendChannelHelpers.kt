package com.valvodex.devices.viewmodel.tuya

import kotlinx.coroutines.channels.SendChannel

/**
 * Sends a download progress value to the channel, ignoring failures such as a closed channel.
 */
suspend fun sendDownloadProgress(channel: SendChannel<Int>, value: Int) {
    // Catching Exception also swallows CancellationException, so a cancelled caller returns
    // normally from here.
    try {
        channel.send(value)
    } catch (e: Exception) {
    }
}

/**
 * Sends false to the channel, ignoring failures such as a closed channel.
 */
suspend fun sendFalseToChannel(channel: SendChannel<Boolean>) {
    try {
        channel.send(false)
    } catch (e: Exception) {
    }
}

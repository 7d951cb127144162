/*
 * Switches the cache manager to saving MP4, then moves the download state from 1 to 2 unless dual
 * mode is active.
 */
package com.valvodex.devices.viewmodel

import com.xm.sdk.playback_cache.PlaybackCacheManager

internal class PackagedStateCheck(private val viewModel: PlaybackViewModel) {

    suspend fun run() {
        // If getInstance returns null, this step is skipped and the state check still runs.
        PlaybackCacheManager.getInstance()?.setSaveMP4()
        val state = viewModel.downloadStateLive.value.toInt()
        // Any state other than 1, or dual mode being on, leaves the state unchanged.
        if (
            state == 1 &&
            !viewModel.isDualLive.value
        ) {
            viewModel.setDownloadState(2)
        }
    }
}

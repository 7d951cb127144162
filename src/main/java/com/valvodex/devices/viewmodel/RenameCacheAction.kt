/*
 * Replaces the playback file with a finished temp file, then moves the download state from 1 to 2.
 */
package com.valvodex.devices.viewmodel

import java.io.File

internal class RenameCacheAction(
    private val viewModel: PlaybackViewModel,
    private val tempPath: String
) : () -> Unit {

    override fun invoke() {
        val mainFile = File(viewModel.getPlaybackFilePath())
        val tempFile = File(tempPath)
        // The old file is removed first, since File.renameTo may fail when the target already
        // exists.
        if (mainFile.exists()) {
            mainFile.delete()
        }
        tempFile.renameTo(mainFile)
        // The state advances even if the rename returned false.
        if (viewModel.downloadStateLive.value.toInt() == 1) {
            viewModel.setDownloadState(2)
        }
    }
}

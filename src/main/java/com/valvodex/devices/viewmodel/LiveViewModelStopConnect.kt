/*
 * Ends a live session on demand. It logs the disconnect, and only while the stream controller
 * reports connected does it stop audio, video and then the device connection. After that it stops
 * any active recording, and if playback is running it stops playback and releases the player's
 * audio and video.
 */
package com.valvodex.devices.viewmodel

import com.xm.xm_log_lib.LogFileManager

class LiveViewModelStopConnect(private val viewModel: LiveViewModel) : () -> Unit {
    override fun invoke() {
        LogFileManager.get().putP2PLog("P2P断开（主动）")
        if (viewModel.streamComCtrl != null && viewModel.streamComCtrl?.isConnected == true) {
            viewModel.streamComCtrl?.stopAudioStream()
            viewModel.streamComCtrl?.stopVideoStream()
            viewModel.streamComCtrl?.stopConnectDevice()
        }
        if (viewModel.movieViewController != null && viewModel.movieViewController?.isRecord == true) {
            viewModel.movieViewController?.stopRecordToMP4(false)
        }
        if (viewModel.movieViewController != null && viewModel.movieViewController?.isPlay == true) {
            viewModel.movieViewController?.stop()
            viewModel.movieViewController?.releaseAudio()
            viewModel.movieViewController?.releaseVideo()
        }
    }
}

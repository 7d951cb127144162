/*
 * Runs one of two playback setup steps on PlaybackFragment. Branch 0 hides the loading dialog and
 * triggers the full-screen button with a simulated click. Other branches configure the movie view
 * controller's audio and video for the device codec and start playback if it is not already
 * playing. They then set up the dual helper and finally connect the state controller with a
 * PlaybackActionTask.
 */
package com.valvodex.devices.fragment

import com.valvodex.devices.viewmodel.PlaybackActionTask
import com.jalvivia.xm_audio.bean.AudioType

class PlaybackSetupRunnable(
    private val owner: PlaybackFragment,
    private val branch: Int,
) : Runnable {
    override fun run() {
        when (branch) {
            0 -> with(owner) {
                hideLoadingDialog()
                binding.ivFull.performClick()
            }

            else -> with(owner) {
                // Audio uses AAC when the reported audio codec string contains "AAC", and G711
                // otherwise. Both use the device sample rate, or 16000 when it is unknown.
                if (playbackViewModel.deviceConfig?.codec?.audioCodec?.contains("AAC") == true) {
                    playbackViewModel.movieViewController?.initAudioRecordAndTrack(
                        AudioType.AAC,
                        playbackViewModel.deviceConfig?.codec?.sampleRate ?: 16000
                    )
                } else {
                    playbackViewModel.movieViewController?.initAudioRecordAndTrack(
                        AudioType.G711,
                        playbackViewModel.deviceConfig?.codec?.sampleRate ?: 16000
                    )
                }
                // In dual live, both the texture view and the sub movie view go to setTextureView;
                // a single view passes only the main texture view.
                if (playbackViewModel.isDualLive.value) {
                    playbackViewModel.movieViewController?.setTextureView(
                        binding.textureView,
                        binding.subMovieView,
                        playbackViewModel.deviceConfig?.codec?.videoCodec,
                        playbackViewModel.isFirstPlay
                    )
                } else {
                    playbackViewModel.movieViewController?.setTextureView(
                        binding.textureView,
                        playbackViewModel.deviceConfig?.codec?.videoCodec,
                        playbackViewModel.isFirstPlay
                    )
                }
                if (playbackViewModel.movieViewController?.isPlay() == false) {
                    playbackViewModel.movieViewController?.play()
                }
                playbackViewModel.initDualHelper()
                val model = playbackViewModel
                // The connection starts last, after audio and video are set up; the task is built
                // with code 2.
                model.connectStateController?.connect(PlaybackActionTask(model, 2))
            }
        }
    }
}

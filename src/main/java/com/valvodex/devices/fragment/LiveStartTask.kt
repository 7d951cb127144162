/*
 * Exits or sets up the live view by kind: 0 leaves the screen, 1 reruns the task as kind 2 on a
 * new thread, and any other kind sets up playback. Setup calls connectP2p, then configures the
 * audio codec and processing parameters on the view model's movieViewController. It binds one or
 * two texture views depending on the dual flag, and starts playback if the controller is not
 * already playing. Each controller call is skipped when the controller is null.
 */
package com.valvodex.devices.fragment

import android.os.Build
import android.util.Log
import com.valvodex.baseuslibrary.extension.logTag
import com.valvodex.devices.databinding.FragmentLiveBinding
import com.valvodex.modular.http.bean.CurrentDeviceModel
import com.jalvivia.xm_audio.bean.AudioParams
import com.jalvivia.xm_audio.bean.AudioSourceType
import com.jalvivia.xm_audio.bean.AudioType
import java.util.Locale

class LiveStartTask(val fragment: LiveFragment, val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            0 -> fragment.popBackOrFinish()
            // Kind 1 moves the setup work off the calling thread.
            1 -> Thread(LiveStartTask(fragment, 2)).start()
            else -> {
                fragment.liveViewModel.connectP2p(LiveFragment::class.simpleName ?: "")
                // The match is case-sensitive, so any codec string without "AAC", or a missing
                // codec, falls to G711. The sample rate defaults to 16000 when the config gives
                // none.
                if (fragment.liveViewModel.deviceConfig?.codec?.audioCodec?.contains("AAC") == true) {
                    fragment.liveViewModel.movieViewController?.initAudioRecordAndTrack(
                        AudioType.AAC, fragment.liveViewModel.deviceConfig?.codec?.sampleRate ?: 16000
                    )
                } else {
                    fragment.liveViewModel.movieViewController?.initAudioRecordAndTrack(
                        AudioType.G711, fragment.liveViewModel.deviceConfig?.codec?.sampleRate ?: 16000
                    )
                }
                fragment.liveViewModel.movieViewController?.setRecordType(2)
                var params = AudioParams()
                params.isApm = true
                params.audioSource = AudioSourceType.VOICE_COMMUNICATION
                params.aecm = true
                // This code never sets aec, so which branch runs depends on AudioParams' defaults.
                // isHarmonyOs only matters on the aec branch.
                if (params.aec) {
                    params.lv_target_dbfs = if (params.isHarmonyOs) 18 else 8
                    params.lv_compression_gain_db = if (params.isHarmonyOs) 20 else 50
                } else {
                    params.lv_target_dbfs = 8
                    params.lv_compression_gain_db = 50
                }
                fragment.liveViewModel.movieViewController?.let { controller ->
                    if (fragment.liveViewModel.deviceInfoLiveData.value.cusUIDeviceModel == CurrentDeviceModel.S2.value) {
                        Build.BRAND?.lowercase(Locale.ROOT)
                        params = AudioParams()
                        params.isApm = true
                        params.audioSource = AudioSourceType.VOICE_COMMUNICATION
                        params.aecm = true
                        if (params.aec) {
                            params.lv_target_dbfs = if (params.isHarmonyOs) 18 else 14
                            params.lv_compression_gain_db = if (params.isHarmonyOs) 20 else 11
                        } else {
                            params.lv_target_dbfs = 14
                            params.lv_compression_gain_db = 11
                        }
                    }
                    controller.setAudioParams(params)
                }
                Log.i(fragment.logTag(), "initCodec: ${fragment.liveViewModel.deviceConfig?.codec?.videoCodec}")
                // In dual mode both the front and back textures are bound, otherwise only the
                // front one. The binding cast throws if the binding is not a FragmentLiveBinding.
                if (fragment.liveViewModel.isDualLiveData.value) {
                    fragment.liveViewModel.movieViewController?.setTextureView(
                        (fragment.binding as FragmentLiveBinding).textureFront,
                        (fragment.binding as FragmentLiveBinding).textureBack,
                        fragment.liveViewModel.deviceConfig?.codec?.videoCodec,
                        false
                    )
                } else {
                    fragment.liveViewModel.movieViewController?.setTextureView(
                        (fragment.binding as FragmentLiveBinding).textureFront,
                        fragment.liveViewModel.deviceConfig?.codec?.videoCodec,
                        false
                    )
                }
                // Only an explicit false starts playback, so a null controller or one already
                // playing is left alone.
                if (fragment.liveViewModel.movieViewController?.isPlay == false) {
                    fragment.liveViewModel.movieViewController?.play()
                }
            }
        }
    }
}
